/*
 * Shows a help popup built from the dialog_help layout inside an AlertDialog created on the given
 * activity, not through the fragment's own dialog lifecycle. Callers build it with the
 * two-argument constructor and then call helpCD. The close image in that layout dismisses the
 * AlertDialog.
 */
package com.jallerix.appmodsminecraft.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jallerix.appmodsminecraft.R;

@SuppressLint("ValidFragment")
public class HelpDialog extends DialogFragment {

    ImageView ivClose;
    Context context;
    Activity activity;

    public HelpDialog() {
    }

    /**
     * Stores the activity that helpCD needs for both the builder and the inflater; the no-argument
     * constructor leaves it null.
     */
    public HelpDialog(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void helpCD() {

        final AlertDialog builder =
                new AlertDialog.Builder(activity)
                        .create();

        // Sets the window's animation from the CustomDialog style before the dialog is shown.
        builder.getWindow().getAttributes().windowAnimations = R.style.CustomDialog;
        LayoutInflater inflater = activity.getLayoutInflater();

        @SuppressLint({"InflateParams", "LocalSuppress"}) View dialogLayout;
        dialogLayout = inflater.inflate(R.layout.dialog_help, null);
        ivClose = (ImageView) dialogLayout.findViewById(R.id.iv_help_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        builder.setView(dialogLayout);
        builder.show();
    }
}
