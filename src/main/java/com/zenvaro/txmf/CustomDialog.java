/*
 * Builds a confirm dialog from the dialog_custom layout with no title. Builder collects the
 * message, cancelability and each button's label and listener, and the two create methods turn
 * them into a new CustomDialog. Both bind the positive button through the private create; the
 * single-button form then hides the negative button, while the two-button form binds it as well.
 * Each click hands the dialog and the matching BUTTON_ constant to the listener.
 */
package com.zenvaro.txmf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * 确认框：一段消息，一个或两个按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * The cancelable given here can be replaced by setCancelable; whichever value is set last
         * before create is applied.
         */
        public Builder(Context context, boolean cancelable) {
            this.context = context;
            this.cancelable = cancelable;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setSingleButton(String text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * The negative button's text and listener are never bound here, so a setNegativeButton
         * call has no effect on this form.
         */
        public CustomDialog createSingleButtonDialog() {
            CustomDialog dialog = create();
            dialog.findViewById(R.id.dialog_negative).setVisibility(View.GONE);
            return dialog;
        }

        public CustomDialog createTwoButtonDialog() {
            CustomDialog dialog = create();
            bind(dialog, R.id.dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            // The no-title feature is requested before setContentView, since a window feature
            // can't be requested once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_custom);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            bind(dialog, R.id.dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        /**
         * The click only forwards to the listener; closing the dialog is left to the listener
         * itself.
         */
        private static void bind(final CustomDialog dialog, int id, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
