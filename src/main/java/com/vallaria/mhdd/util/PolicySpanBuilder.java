/*
 * Builds the welcome dialog text, with the license and privacy-policy phrases coloured and
 * clickable. getWelcomeText loads the three strings; buildSpannable finds the first place each
 * phrase occurs and attaches a PolicyClickSpan and a colour span to it. Tapping opens WebActivity
 * with a title and page address chosen by the span's type.
 */
package com.vallaria.mhdd.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.youxi.zwql.R;
import com.vallaria.mhdd.ui.activity.WebActivity;

public class PolicySpanBuilder {
    private Context context;

    public PolicySpanBuilder(Context context) {
        this.context = context;
    }

    private SpannableStringBuilder buildSpannable(String raw, String license, String policy) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(raw);

        // Two colour span objects are needed, because setting one span object on a second range
        // moves it instead of copying it.
        ForegroundColorSpan licenseColor = new ForegroundColorSpan(Color.parseColor("#3080DE"));
        ForegroundColorSpan policyColor = new ForegroundColorSpan(Color.parseColor("#3080DE"));
        int[] licenseRange = findRange(raw, license);
        int[] policyRange = findRange(raw, policy);

        // A phrase missing from the text has a start of -1 and gets no spans.
        if (licenseRange[0] >= 0) {
            ClickableSpan clickSpan = new PolicyClickSpan(0);
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end of the phrase join the span.
            builder.setSpan(clickSpan, licenseRange[0], licenseRange[1],Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(licenseColor, licenseRange[0], licenseRange[1],Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        if (policyRange[0] >=0) {
            ClickableSpan clickSpan = new PolicyClickSpan(1);
            builder.setSpan(clickSpan,policyRange[0], policyRange[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(policyColor,policyRange[0], policyRange[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        return builder;
    }

    /**
     * Returns the start and end of the first occurrence, for example "Read A and B" with "A" gives
     * [5, 6]; a missing part gives [-1, length - 1].
     */
    private int[] findRange(String root, String sub) {

        int index = root.indexOf(sub);
        return new int[]{index, index + sub.length() };
    }

    public SpannableStringBuilder getWelcomeText() {
        String welcomeText = context.getString(R.string.dialog_welcome_info);
        String license = context.getString(R.string.str_dialog_user_license);
        String policy = context.getString(R.string.str_dialog_privacy_policy);
        return buildSpannable(welcomeText, license, policy);
    }

    /**
     * Type 0 opens the license page; any other value opens the privacy page.
     */
    private class PolicyClickSpan extends ClickableSpan {
        int type;
        PolicyClickSpan(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, WebActivity.class);
            String url = "";
            if (type == 0) {
                intent.putExtra("title","用户协议");
                url = "http://html.policy.example/app_zaowanqingli/contract/index.html";
            } else {
                intent.putExtra("title", "隐私政策");
                url = "http://html.policy.example/app_zaowanqingli/privacy/index.html";
            }
            intent.putExtra("url", url);
            // A failure to start the activity is swallowed, so the tap does nothing.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }
}
