/*
 * Routes one View click to an action picked by the host object the listener was built with. Each
 * constructor stores its host in target and a fixed integer in kind. onClick switches on kind,
 * casts target back to the matching host type and runs a short action on it. Actions include
 * calling finish, reloading a list, flipping a public flag with its label and icon, clearing a
 * text field or opening a QR save window. Both fields are final and set only in the constructors,
 * so a given instance always performs the same action.
 */
package com.aliyun.aliinteraction.uikit.component;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.am1105.duxiuyun.activity.FeedBackActivity;
import com.am1105.duxiuyun.activity.FloatEditorBijiActivity;
import com.am1105.duxiuyun.activity.FloatEditorBijiUpdateActivity;
import com.am1105.duxiuyun.activity.FloatEditorTaolunActivity;
import com.am1105.duxiuyun.activity.LiveQRSaveWindow;
import com.am1105.duxiuyun.activity.MCaptchaActivity;
import com.am1105.duxiuyun.activity.MessageActivity;
import com.am1105.duxiuyun.activity.ReadSearchActivity;
import com.am1105.duxiuyun.activity.RenwuDetailWindow;
import com.am1105.duxiuyun.activity.ReportActivity;
import com.am1105.duxiuyun.activity.ReportDetailActivity;
import com.am1105.duxiuyun.activity.StudyTeachSecondListCommonActivity;
import com.am1105.duxiuyun.activity.TaoLunThemeWindow;
import com.am1105.duxiuyun.view.BookLightLayerComponent;

import app.listener.MessageListListener;

import app.fragment.BaseListFragment;
import app.fragment.BaseListFragment2;

import app.util.ApiPaths;
import app.util.ClearButtonBinder;

import app.api.BookApi;

import zuo.biao.library.R;
import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.base.BaseBottomWindow;
import zuo.biao.library.floatedit.FloatEditorActivity;

/**
 * A single listener class serves many hosts, with eighteen constructors, one per host type, each
 * bound to its own kind value from 1 to 18.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick and must agree with the runtime type of target. Values follow
     * the constructor, not declaration order: BookLightLayerComponent gets 16 while
     * BaseListFragment, declared after it, gets 13.
     */
    public final int kind;
    /**
     * Held as Object. onClick casts it to the type implied by kind, so the pairing fixed by the
     * constructor is what keeps those casts from throwing ClassCastException.
     */
    public final Object target;

    /**
     * The overload is chosen by the argument's compile-time type, so the declared type of the
     * variable passed in decides which kind is stored.
     */
    public ViewClickDispatcher(FeedBackActivity target) {
        this.kind = 1;
        this.target = target;
    }

    public ViewClickDispatcher(FloatEditorBijiActivity target) {
        this.kind = 2;
        this.target = target;
    }

    public ViewClickDispatcher(FloatEditorBijiUpdateActivity target) {
        this.kind = 3;
        this.target = target;
    }

    public ViewClickDispatcher(FloatEditorTaolunActivity target) {
        this.kind = 4;
        this.target = target;
    }

    public ViewClickDispatcher(MCaptchaActivity target) {
        this.kind = 5;
        this.target = target;
    }

    public ViewClickDispatcher(MessageActivity target) {
        this.kind = 6;
        this.target = target;
    }

    public ViewClickDispatcher(ReadSearchActivity target) {
        this.kind = 7;
        this.target = target;
    }

    public ViewClickDispatcher(RenwuDetailWindow target) {
        this.kind = 8;
        this.target = target;
    }

    public ViewClickDispatcher(ReportActivity target) {
        this.kind = 9;
        this.target = target;
    }

    public ViewClickDispatcher(ReportDetailActivity target) {
        this.kind = 10;
        this.target = target;
    }

    public ViewClickDispatcher(StudyTeachSecondListCommonActivity target) {
        this.kind = 11;
        this.target = target;
    }

    public ViewClickDispatcher(TaoLunThemeWindow target) {
        this.kind = 12;
        this.target = target;
    }

    /**
     * Declared out of numeric order; only the kind value matters to onClick, not where the
     * constructor sits.
     */
    public ViewClickDispatcher(BookLightLayerComponent target) {
        this.kind = 16;
        this.target = target;
    }

    public ViewClickDispatcher(BaseListFragment target) {
        this.kind = 13;
        this.target = target;
    }

    public ViewClickDispatcher(BaseListFragment2 target) {
        this.kind = 14;
        this.target = target;
    }

    public ViewClickDispatcher(ClearButtonBinder target) {
        this.kind = 15;
        this.target = target;
    }

    public ViewClickDispatcher(BaseBottomWindow target) {
        this.kind = 17;
        this.target = target;
    }

    /**
     * Kind 18 has no case of its own in onClick and is handled by the default branch.
     */
    public ViewClickDispatcher(FloatEditorActivity target) {
        this.kind = 18;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 1 to 17 have their own cases. Kind 18 has none and goes to default, as would any
        // other value. Default casts to FloatEditorActivity, so an unexpected kind fails there.
        switch (this.kind) {
            // Kinds 1, 5, 8 and 17 do nothing but call finish() on their host.
            case 1:
                ((FeedBackActivity)target).finish();
                break;
            // Cases 2, 3, 4 and default repeat the same toggle body, so a change to its texts,
            // icons or order must be made in all four.
            case 2: {
                // Switch between "only me" and "everyone" visibility
                FloatEditorBijiActivity activity = (FloatEditorBijiActivity)target;
                // The flag is read before it flips, so each branch writes the label and icon for
                // the state the flag will hold afterwards. For example, isPublic true sets
                // taolun_suostate, then becomes false.
                if (activity.isPublic) {
                    TextView visibilityText = activity.visibilityText;
                    // The null checks only skip view updates; the flag still flips on every click
                    // even if neither view is bound.
                    if (visibilityText != null) {
                        visibilityText.setText("\u4ec5\u81ea\u5df1\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        // Fully qualified app R, because the imported R is the library's; the
                        // default branch uses that imported R instead.
                        visibilityIcon.setBackgroundResource(com.am1105.duxiuyun.R.drawable.taolun_suostate);
                    }
                } else {
                    TextView visibilityText = activity.visibilityText;
                    if (visibilityText != null) {
                        visibilityText.setText("\u6240\u6709\u4eba\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        visibilityIcon.setBackgroundResource(com.am1105.duxiuyun.R.drawable.taolun_openstate);
                    }
                }
                // XOR with true inverts the boolean, so two clicks return the flag, label and icon
                // to where they started.
                activity.isPublic ^= true;
                break;
            }
            case 3: {
                // Switch between "only me" and "everyone" visibility
                FloatEditorBijiUpdateActivity activity = (FloatEditorBijiUpdateActivity)target;
                if (activity.isPublic) {
                    TextView visibilityText = activity.visibilityText;
                    if (visibilityText != null) {
                        visibilityText.setText("\u4ec5\u81ea\u5df1\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        visibilityIcon.setBackgroundResource(com.am1105.duxiuyun.R.drawable.taolun_suostate);
                    }
                } else {
                    TextView visibilityText = activity.visibilityText;
                    if (visibilityText != null) {
                        visibilityText.setText("\u6240\u6709\u4eba\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        visibilityIcon.setBackgroundResource(com.am1105.duxiuyun.R.drawable.taolun_openstate);
                    }
                }
                activity.isPublic ^= true;
                break;
            }
            case 4: {
                // Switch between "only me" and "everyone" visibility
                FloatEditorTaolunActivity activity = (FloatEditorTaolunActivity)target;
                if (activity.isPublic) {
                    TextView visibilityText = activity.visibilityText;
                    if (visibilityText != null) {
                        visibilityText.setText("\u4ec5\u81ea\u5df1\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        visibilityIcon.setBackgroundResource(com.am1105.duxiuyun.R.drawable.taolun_suostate);
                    }
                } else {
                    TextView visibilityText = activity.visibilityText;
                    if (visibilityText != null) {
                        visibilityText.setText("\u6240\u6709\u4eba\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        visibilityIcon.setBackgroundResource(com.am1105.duxiuyun.R.drawable.taolun_openstate);
                    }
                }
                activity.isPublic ^= true;
                break;
            }
            case 5:
                ((MCaptchaActivity)target).finish();
                break;
            case 6:
                // A new MessageListListener wrapping the activity, with 0 as its second argument,
                // is built on every click; any result of readAll goes to that listener, not back
                // through this method.
                BookApi.readAll(new MessageListListener((MessageActivity)target, 0));
                break;
            case 7: {
                // Reads the activity's fields directly, so this case depends on keyword being
                // current when the click arrives.
                ReadSearchActivity activity = (ReadSearchActivity)target;
                // Searches with the activity's stored keyword field at the time of the click,
                // not with any value carried by the view.
                activity.search(activity.keyword);
                break;
            }
            case 8:
                ((RenwuDetailWindow)target).finish();
                break;
            case 9:
                ((ReportActivity)target).loadReport();
                break;
            case 10: {
                ReportDetailActivity activity = (ReportDetailActivity)target;
                // The "name" extra is used as joinCode. If it is absent, getStringExtra returns
                // null and string concatenation puts the text "null" into the URL.
                String joinCode = activity.getIntent().getStringExtra("name");
                String baseUrl = ApiPaths.baseUrl;
                // The URL is built from the activity's bookId field and the joinCode read above.
                String url = "https://www.sample-reader.example/mob/#/?type=2&bookId=" + activity.bookId + "&joinCode=" + joinCode;
                BaseActivity context = activity.context;
                // The intent targets LiveQRSaveWindow, carrying the URL under the standard
                // EXTRA_INTENT key and isLive false, and is built from the activity's context
                // field before being passed to s0.
                activity.s0(new Intent(context, LiveQRSaveWindow.class).putExtra("android.intent.extra.INTENT", url)
                        .putExtra("isLive", false));
                break;
            }
            case 11:
                ((StudyTeachSecondListCommonActivity)target).reloadData();
                break;
            case 12:
                ((TaoLunThemeWindow)target).reloadReplies();
                break;
            case 13:
                ((BaseListFragment)target).reload();
                break;
            case 14:
                ((BaseListFragment2)target).refresh();
                break;
            case 15: {
                ClearButtonBinder binder = (ClearButtonBinder)target;
                // editText is dereferenced without a check, so the binder must have it set before
                // a click. The text is cleared first, so clearListener sees an already empty
                // field.
                binder.editText.setText("");
                ClearButtonBinder.ClearListener onClearListener = binder.clearListener;
                // clearListener is optional; when it is null the click just empties the field.
                if (onClearListener != null) {
                    onClearListener.clear();
                }
                break;
            }
            case 16: {
                BookLightLayerComponent component = (BookLightLayerComponent) target;
                // Visibility is changed before the reader is told, so it sees the layer already in
                // its new state.
                component.setVisibility(View.GONE);
                // listener is used without a null check, so it must be set before the layer can
                // receive a click.
                component.listener.closeSettingPanels();
                break;
            }
            case 17:
                ((BaseBottomWindow)target).finish();
                break;
            // Reached by kind 18, and by any other value not listed above, which would then fail
            // at the cast.
            default: {
                // Switch between "only me" and "everyone" visibility
                FloatEditorActivity activity = (FloatEditorActivity)target;
                // Same flip as cases 2 to 4, reading the flag before inverting it, but the icons
                // here come from the library's R imported at the top.
                if (activity.isPublic) {
                    TextView visibilityText = activity.visibilityText;
                    if (visibilityText != null) {
                        visibilityText.setText("\u4ec5\u81ea\u5df1\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        visibilityIcon.setBackgroundResource(R.drawable.taolun_suostate);
                    }
                } else {
                    TextView visibilityText = activity.visibilityText;
                    if (visibilityText != null) {
                        visibilityText.setText("\u6240\u6709\u4eba\u53ef\u89c1");
                    }
                    ImageView visibilityIcon = activity.visibilityIcon;
                    if (visibilityIcon != null) {
                        visibilityIcon.setBackgroundResource(R.drawable.taolun_openstate);
                    }
                }
                // Inverting after the views are updated keeps the label and icon describing the
                // new value of isPublic.
                activity.isPublic ^= true;
                break;
            }
        }
    }
}
