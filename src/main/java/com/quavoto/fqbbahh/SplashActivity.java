/*
 * Gates the launch on a stored agreement flag. When the flag is set, the activity goes straight
 * on. When it is unset, a non-cancelable dialog opens, and its cancel callback finishes the
 * activity. Going on waits for the plugin's open screen result before starting the main activity.
 */
package com.quavoto.fqbbahh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavoto.plugins.PluginAPI;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.privacy.ProtocolDialog;
import com.quavoto.privacy.SharedInfoService;

/**
 * The launcher: the privacy agreement until the user agreed with "do not ask again", then the open
 * screen ad, then the game.
 */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedInfoService.getInstance(this).getIsAgreeProtocol()) {
            goOn();
            return;
        }
        View content = getLayoutInflater().inflate(R.layout.protocol_content, null);
        ProtocolDialog dialog = new ProtocolDialog(this, getString(R.string.protocol_title), content);
        dialog.setCancelable(false);
        dialog.setCallback(new ProtocolDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(boolean isChecked) {
                goOn();
            }

            @Override
            public void cancelCallback() {
                finish();
            }
        });
        dialog.show();
    }

    private void goOn() {
        // The result is ignored, so the main activity starts whether an ad played or not, and
        // finish takes the splash off the back stack.
        PluginAPI.playOpenScreen(this, new BooleanResultCB() {
            @Override
            public void OnResult(boolean result) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
