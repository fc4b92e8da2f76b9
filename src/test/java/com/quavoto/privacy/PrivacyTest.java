/*
 * Tests the privacy dialog that SplashActivity shows. Cancel finishes the splash without starting
 * anything. Agree with the box checked stores the agreement, so the next splash skips the dialog
 * and starts MainActivity directly. The ok callback receives the box state, and the two links in
 * the tip open WebActivity with the page's name and URL as extras.
 */
package com.quavoto.privacy;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quavoto.fqbbahh.MainActivity;
import com.quavoto.fqbbahh.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    @Test
    public void cancelFinishesAndAgreeWithBoxSkipsTheDialogNextTime() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.protocol_cancel).performClick();
        // Cancel finishes the splash, closes the dialog and starts no activity.
        assertTrue(first.isFinishing());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Cancel stored no agreement, so the second splash shows the dialog again.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.prompt_check_box)).setChecked(true);
        dialog.findViewById(R.id.protocol_agree).performClick();
        // The agreement is read back through SharedInfoService on the same preferences.
        assertTrue(SharedInfoService.getInstance(second).getIsAgreeProtocol());

        // Cleared so that a null latest dialog proves the third splash showed none.
        ShadowDialog.reset();
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void confirmHandsOnTheBoxState() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Built directly, with an empty message and the content layout as the centre view.
        ProtocolDialog dialog = new ProtocolDialog(splash, "", splash.getLayoutInflater().inflate(R.layout.protocol_content, null));
        final Boolean[] checked = new Boolean[1];
        dialog.setCallback(new ProtocolDialog.ProtocalDialogCallback() {
            @Override
            public void okCallback(boolean isChecked) {
                checked[0] = isChecked;
            }

            @Override
            public void cancelCallback() {
            }
        });
        // Shown before the lookups below, since the views exist only after onCreate.
        dialog.show();
        ((CheckBox) dialog.findViewById(R.id.prompt_check_box)).setChecked(true);
        dialog.findViewById(R.id.protocol_agree).performClick();
        assertEquals(Boolean.TRUE, checked[0]);
    }

    @Test
    public void linksOpenTheAgreementPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView tip = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.agree_tip);
        Spanned text = (Spanned) tip.getText();
        // Each link text is four characters long, so its span must cover exactly start to start +
        // 4.
        String[][] links = {{"用户协议", ProtocolDialog.userAgreement_url}, {"隐私政策", ProtocolDialog.privacyPolicy_url}};
        for (String[] link : links) {
            int start = text.toString().indexOf(link[0]);
            // Takes the clickable span over the link text and checks that it starts and ends
            // exactly there.
            ClickableSpan span = text.getSpans(start, start + 4, ClickableSpan.class)[0];
            assertEquals(start, text.getSpanStart(span));
            assertEquals(start + 4, text.getSpanEnd(span));
            span.onClick(tip);
            // The click starts WebActivity with the link text as name and the page as url.
            Intent intent = shadowOf(splash).getNextStartedActivity();
            assertEquals(link[0], intent.getStringExtra("name"));
            assertEquals(link[1], intent.getStringExtra("url"));

            // The WebActivity built from that intent takes its title from name and loads url in
            // its WebView.
            WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(link[0], page.getTitle());
            WebView webView = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(link[1], shadowOf(webView).getLastLoadedUrl());
        }
    }
}
