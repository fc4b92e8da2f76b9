/*
 * Builds a dialog from the protocol_base_dialog layout with a message, a centre container and
 * agree and cancel buttons. The constructor only keeps its arguments. onCreate sets the layout,
 * fills in the message, looks up the container and then adds the centre view. setOnclickListener
 * looks its buttons up in the layout, so it works only after onCreate has run, for example once
 * the dialog is shown.
 */
package com.quavoto.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A dialog with a message, a centre view and the agree and cancel buttons.
 */
public class ProtocolBaseDialog extends Dialog {
    protected Context mContext;
    private final String mMessage;
    private final View mCenterView;
    /**
     * Null until onCreate looks it up, so addCenterView called earlier would throw.
     */
    private ViewGroup mCenter;

    public ProtocolBaseDialog(Context context, String message, View centerView) {
        super(context);
        mContext = context;
        mMessage = message;
        mCenterView = centerView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol_base_dialog);
        ((TextView) findViewById(R.id.protocol_message)).setText(mMessage);
        mCenter = findViewById(R.id.protocol_center);
        // Must come after mCenter is assigned, since adding goes through addCenterView.
        addContentView();
    }

    protected void addContentView() {
        // A null centre view leaves the container empty.
        if (mCenterView != null) {
            addCenterView(mCenterView);
        }
    }

    public void addCenterView(View view) {
        mCenter.addView(view);
    }

    /**
     * Each button hands its click to the listener and closes the dialog.
     */
    public void setOnclickListener(final BaseDialogClickListener listener) {
        findViewById(R.id.protocol_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.performConfirm(v);
                // Dismisses only after the listener returns, for either button.
                dismiss();
            }
        });
        findViewById(R.id.protocol_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.performCancel(v);
                dismiss();
            }
        });
    }
}
