/*
 * Wraps an AppCompat AlertDialog around an inflated layout, finding the title, subtitle, content,
 * cancel and ok views by fixed ids and exposing chainable setters that fill them. The constructor
 * builds the dialog and inflates the layout only for a non-null activity. Every setter null-checks
 * its view, so a null activity or a layout lacking one of the ids turns those calls into no-ops.
 * show() attaches the inflated view, widens the window to the display width and starts the ok
 * button's animation; dismiss() closes the dialog and stops that animation.
 */
package com.vallaria.mhdd.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.youxi.zwql.R;
import com.vallaria.mhdd.widget.AnimButton;

public class CommonDialog {


    Activity activity;
    AlertDialog dialog;
    View rootView;

    TextView titleView;
    TextView subtitleView;
    TextView contentView;
    TextView cancelButton;
    AnimButton okButton;

    private View horizontalLine;
    private View verticalLine;
    private CancelListener cancelListener;

    /**
     * 通用dialog
     * 可复用layout中需包含title content btn_cancel btn_ok
     *
     * @param act
     */
    public CommonDialog(Activity act, int layoutId) {
        if (act != null) {
            // Base Dialog
            dialog = new AlertDialog.Builder(act).create();
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background means only the inflated layout's own background
                // is drawn, not the dialog's default frame.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Outside taps never close the dialog, so closing is left to the buttons and, after
            // enableBackKey, to the cancel listener.
            dialog.setCanceledOnTouchOutside(false);
            initViews(act, layoutId);
        }
    }

    private void initViews(Activity act, int layoutId) {
        this.activity = act;
        // Inflated with no parent and kept unattached until show() installs it as the dialog's
        // content.
        rootView = activity.getLayoutInflater().inflate(layoutId, null);

        titleView = rootView.findViewById(R.id.tv_title);
        subtitleView = rootView.findViewById(R.id.tv_subtitle);
        contentView = rootView.findViewById(R.id.tv_content);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        okButton = rootView.findViewById(R.id.btn_ok);

        horizontalLine = rootView.findViewById(R.id.middle_horizontal_line);
        verticalLine = rootView.findViewById(R.id.middle_vertical_line);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Stops the repeating animation that show() starts, so it does not keep running after the
        // dialog is gone.
        if (okButton != null) {
            okButton.stopAnim();
        }

    }

    public interface CancelListener {
        void onCancel();
    }

    public CommonDialog setCancelListener(CancelListener listener) {
        this.cancelListener = listener;
        return this;
    }

    /**
     * 支持按返回键事件
     */
    public CommonDialog enableBackKey() {
        if (dialog != null) {
            // The listener reads cancelListener when the key arrives, so setCancelListener may be
            // called before or after this method. BACK is always consumed by returning true, even
            // with no listener set, so the dialog never closes itself on back.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        return true;
                    }
                    return false;
                }

            });
        }
        return this;
    }

    public CommonDialog setCancelClickListener(View.OnClickListener listener) {
        if (cancelButton != null) {
            cancelButton.setOnClickListener(listener);
        }
        return this;
    }

    public CommonDialog setCancelText(int cancel) {
        if (cancelButton != null) {
            cancelButton.setText(cancel);
        }
        return this;
    }

    public CommonDialog setContent(CharSequence content) {
        if (contentView != null) {
            // LinkMovementMethod makes link spans in the content clickable.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setText(content);
        }
        return this;
    }

    public CommonDialog setOkClickListener(View.OnClickListener listener) {
        if (okButton != null) {
            okButton.setOnClickListener(listener);
        }
        return this;
    }

    public CommonDialog setOkText(int ok) {
        if (okButton != null) {
            okButton.setText(ok);
        }
        return this;
    }

    public CommonDialog setSubtitle(int resId) {
        if (subtitleView != null) {
            // Forces the subtitle visible, so a subtitle hidden in the layout appears once text is
            // set.
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(resId);
        }
        return this;
    }

    public CommonDialog setTitle(int title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public void show() {
        // Skips showing when the constructor got a null activity, when the activity is finishing,
        // or when the dialog is already up, so repeated show() calls do nothing.
        if (dialog != null && activity != null && !activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
            // Set after show(), which replaces the alert's default layout with the inflated view.
            dialog.setContentView(rootView);

            if (okButton != null) {
                // Posting defers the animation start to the button's message queue, after the show
                // call has returned.
                okButton.post(new Runnable() {
                    @Override
                    public void run() {
                        okButton.startAnim(2, -1);
                    }
                });
            }


            Window window = dialog.getWindow();
            Display display = window.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // The width is the full display width in pixels, and the window is centred.
            p.width = display.getWidth(); // 宽度为屏幕的宽
            p.gravity = Gravity.CENTER;
            window.setAttributes(p);
        }
    }

}
