/*
 * Shows a non-cancelable dialog with a title, a password field with a visibility toggle, and two
 * buttons whose labels and callbacks come from the setters. The setters only store values, and
 * onCreate reads them when the dialog is first shown, so they must be called before show().
 * Neither button dismisses the dialog; each callback receives the dialog and must close it itself.
 */
package com.galrotro.simple.notepad.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotro.simple.notepad.R;

public class PasswordDialog extends Dialog {
    private EditText passwordTXT;

    private ImageView showPasswd;
    private String titleString;
    private String positiveString;
    private String negativeString;
    private Callback pListener;
    private Callback nListener;
    /**
     * Starts false, so the first tap on the toggle switches the field to plain text.
     */
    private boolean isPasswdShown;

    public PasswordDialog(@NonNull Context context) {
        super(context);
    }

    public void setTextTitle(String text) {
        titleString = text;
    }

    public void setPositiveButton(String positive, Callback listener) {
        positiveString = positive;
        pListener = listener;
    }

    public void setNegativeButton(String negative, Callback listener) {
        negativeString = negative;
        nListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.password_dialog);
        // Back presses and taps outside the dialog do nothing, so the two buttons are the only way
        // out.
        setCancelable(false);

        TextView titleTXT = findViewById(R.id.dlg_title_txt);
        titleTXT.setText(titleString);

        passwordTXT = findViewById(R.id.dlg_passwd_txt);
        showPasswd = findViewById(R.id.dlg_show_passwd_btn);
        showPasswd.setOnClickListener(view -> {
            if (isPasswdShown) {
                passwordTXT.setTransformationMethod(PasswordTransformationMethod.getInstance());
                showPasswd.setImageResource(R.drawable.ic_visibility);
                isPasswdShown = false;
            } else {
                // HideReturnsTransformationMethod leaves typed characters visible and only hides
                // line breaks.
                passwordTXT.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                showPasswd.setImageResource(R.drawable.ic_visibility_off);
                isPasswdShown = true;
            }
        });

        // Cancel Button
        Button cancelBTN = findViewById(R.id.dlg_cancel_btn);
        cancelBTN.setText(negativeString);
        // Cancel passes null as the password so the callback can tell it apart from OK.
        cancelBTN.setOnClickListener(view ->nListener.onClick(this, null));

        // Ok Button
        Button okBTN = findViewById(R.id.dlg_ok_btn);
        okBTN.setText(positiveString);
        okBTN.setOnClickListener(view -> {
            // OK passes the field's current text, which may be empty.
            pListener.onClick(this, passwordTXT.getText().toString());
        });
    }

    public interface Callback {
        public void onClick(Dialog dialog, String password);
    }
}
