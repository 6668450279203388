/*
 * Checks two pieces of application-wide state under Robolectric. The first is that the key-value
 * store starts without the agreement flag and keeps it once it is put. The second is that a value
 * posted to the home back-press event from appEvents reaches an observer of the shared view
 * model's back-pressed event.
 */
package com.vallaria.mhdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import com.vallaria.mhdd.util.MmkvStore;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YoYoApplicationTest {

    @Test
    public void mmkvStoreKeepsTheUserAgreement() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YoYoApplication);
        assertFalse(MmkvStore.INSTANCE.getBoolean("is_user_agree"));
        MmkvStore.INSTANCE.putBoolean("is_user_agree", true);
        assertTrue(MmkvStore.INSTANCE.getBoolean("is_user_agree"));
    }

    @Test
    public void backPressPostedThroughAppEventsReachesShareViewModel() {
        try (ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            List<Boolean> seen = new ArrayList<>();
            // The observer is tied to an activity that setup() has already resumed, so the value
            // set on the next line is delivered before the assertion, and the list holds exactly
            // one true.
            YoYoApplicationKt.getShareViewModel().getBackPressedEvent().observeInActivity(c.get(), seen::add);
            YoYoApplicationKt.appEvents().homeBackPressed().setValue(true);
            assertEquals(List.of(true), seen);
        }
    }
}
