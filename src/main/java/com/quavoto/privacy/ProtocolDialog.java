/*
 * Shows a consent dialog for the user agreement and privacy policy, inside a content view supplied
 * by the caller. onCreate finds the body text, tip text and checkbox by resource name and makes
 * the body scrollable. It fills the tip with text in which two terms are links, and each link
 * opens WebActivity with a title and a URL. Confirm saves the checkbox state through
 * SharedInfoService and then passes it to the callback. Cancel only notifies the callback. The
 * callback is set with setCallback, and without one the taps still save the state but report
 * nothing.
 */
package com.quavoto.privacy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class ProtocolDialog extends ProtocolBaseDialog {
    /**
     * Read by showPrivacyPolicy and showUserAgreement. Because these fields are static, any change
     * applies to every dialog.
     */
    static String privacyPolicy_url = "https://www.app-legal.example/privacy_agreement.html";
    static String userAgreement_url = "https://www.app-legal.example/user_agreement.html";
    private View contentView;
    private Context context;
    private ProtocalDialogCallback mCallback;

    public ProtocolDialog(Context context, String message, View contentView) {
        super(context, message, null);

        // The view is kept here and placed into the dialog by addContentView.
        this.contentView = contentView;
        this.context = context;
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    protected void addContentView() {
        addCenterView(contentView);
    }

    public void setCallback(ProtocalDialogCallback callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView centerContent = contentView
                .findViewById(UiHelper.getId("center_content", "id", mContext));
        centerContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        final TextView agreeTip = contentView
                .findViewById(UiHelper.getId("agree_tip", "id", mContext));
        // This one color is used for both link spans.
        int colorPrimary = getContext().getResources().getColor(R.color.dark_blue);

        agreeTip.setText(getDescriptionSpannableStringBuilder(colorPrimary));
        // LinkMovementMethod is needed for clicks on the ClickableSpans to reach their onClick.
        agreeTip.setMovementMethod(LinkMovementMethod.getInstance());

        final CheckBox checkBox = contentView
                .findViewById(UiHelper.getId("prompt_check_box", "id", mContext));

        setOnclickListener(new BaseDialogClickListener() {

            @Override
            public void performConfirm(View target) {
                boolean isChecked = checkBox.isChecked();
                // 将值存到缓存中
                SharedInfoService.getInstance(mContext).setIsAgreeProtocol(isChecked);
                if (mCallback != null) {
                    mCallback.okCallback(isChecked);
                }
            }

            @Override
            public void performCancel(View target) {
                if (mCallback != null) {
                    mCallback.cancelCallback();
                }
            }
        });
    }

    protected String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int labelResource = applicationInfo.labelRes;
        // 先从资源文件中获取
        String name = "";
        // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is used
        // instead of a string resource.
        if (labelResource == 0) {
            name = applicationInfo.nonLocalizedLabel.toString();
        } else {
            name = context.getString(labelResource);
        }
        return name;
    }

    /**
     * 获取SpannableStringBuilder（支持点击效果）
     *
     * @return
     */
    protected SpannableStringBuilder getDescriptionSpannableStringBuilder(int linkTextColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String contentStr = "点击“同意”，即表示您同意本条款及用户协议并确认您已经阅读"
                + "隐私政策";
        // Both terms occur in contentStr, so each index is non-negative. Each term is four
        // characters long, which gives the span end of index + 4. If a term were removed from the
        // text, indexOf would return -1 and setSpan would throw.
        int userAgreementIndex = contentStr.indexOf("用户协议");
        int privacyPolicyIndex = contentStr.indexOf("隐私政策");
        builder.append(contentStr);
        // 用户协议
        ClickableSpan userAgreementClickableSpan = new NoLineClickableSpan(linkTextColor) {
            @Override
            public void onClick(View widget) {
                showUserAgreement(context);
            }
        };
        // 隐私政策
        ClickableSpan privacyPolicyClickableSpan = new NoLineClickableSpan(linkTextColor) {
            @Override
            public void onClick(View widget) {
                showPrivacyPolicy(context);
            }
        };

        builder.setSpan(userAgreementClickableSpan, userAgreementIndex, userAgreementIndex + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicyClickableSpan, privacyPolicyIndex, privacyPolicyIndex + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public interface ProtocalDialogCallback {
        void okCallback(boolean isChecked);

        void cancelCallback();
    }

    /**
     * 打开用户协议
     *
     * @param context
     */
    public static void showUserAgreement(Context context) {
        // WebActivity receives the page title as "name" and the address as "url".
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("name", "用户协议");
        intent.putExtra("url", userAgreement_url);
        context.startActivity(intent);
    }

    /**
     * 打开隐私政策
     *
     * @param context
     */
    public static void showPrivacyPolicy(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("name", "隐私政策");
        intent.putExtra("url", privacyPolicy_url);
        context.startActivity(intent);
    }
}
