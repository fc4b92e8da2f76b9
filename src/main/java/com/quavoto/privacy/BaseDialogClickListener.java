/*
 * Callback for a dialog's agree and cancel clicks, each given the clicked view.
 */
package com.quavoto.privacy;

import android.view.View;

public interface BaseDialogClickListener {
    void performConfirm(View target);

    void performCancel(View target);
}
