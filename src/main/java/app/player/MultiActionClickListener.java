/*
 * Each constructor stores a target, a payload and a fixed kind. onClick switches on that kind to
 * build an Intent, toggle a popup's highlight or return a result. The note and discussion kinds
 * hand a detail Intent to the window's t0, the module kind uses the fragment's openActivity, and
 * the country kind finishes the picker's activity with a JSON result. Nothing is decided at click
 * time except the sub-module type and the popup state.
 */
package app.player;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import app.base.BaseFragment;
import app.country.Country;
import app.fragment.ChildColumnFragment;
import app.util.NotePopup;


import com.am1105.duxiuyun.activity.LiveAllOpenActivity;
import com.am1105.duxiuyun.activity.NoteAndDiscussWindow;
import com.am1105.duxiuyun.activity.ReadNoteAndDiscussMoreWindow;
import com.am1105.duxiuyun.activity.ResLibOpenAllActivity;
import com.am1105.duxiuyun.bean.BijiListBean;
import com.am1105.duxiuyun.bean.HomeListBean;
import com.am1105.duxiuyun.bean.ReadTaolunBean;
import com.sahooz.library.countrypicker.PickActivity;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.base.BaseActivity;

/**
 * This is one click handler for five unrelated targets. kind is fixed by the constructor that
 * ran, and onClick casts target and payload back to the types that constructor took.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;


    public MultiActionClickListener(NotePopup notePopup, View view) {
        this.kind = 4;
        this.target = notePopup;
        this.payload = view;
    }

    /**
     * Both NoteAndDiscussWindow constructors share the target type, so only kind tells a note
     * payload (1) from a discussion payload (2).
     */
    public MultiActionClickListener(NoteAndDiscussWindow noteWindow, BijiListBean.Data.BijiItem bijiItem) {
        this.kind = 1;
        this.target = noteWindow;
        this.payload = bijiItem;
    }

    public MultiActionClickListener(NoteAndDiscussWindow noteWindow, ReadTaolunBean.ReadTaolunItem taolunItem) {
        this.kind = 2;
        this.target = noteWindow;
        this.payload = taolunItem;
    }

    public MultiActionClickListener(PickActivity.c_2 picker, Country country) {
        this.kind = 5;
        this.target = picker;
        this.payload = country;
    }


    public MultiActionClickListener(ChildColumnFragment fragment, HomeListBean.SubModuleItem subModuleItem) {
        this.kind = 3;
        this.target = fragment;
        this.payload = subModuleItem;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The note's fields are copied into a new discussion item, so one detail window and
            // one extra key serve both notes and discussions. Fields not copied keep the new
            // item's defaults, and hasJoinClss comes from the window rather than the note.
            case 1: {
                NoteAndDiscussWindow noteWindow = (NoteAndDiscussWindow) target;
                BijiListBean.Data.BijiItem bijiItem = (BijiListBean.Data.BijiItem) payload;
                ReadTaolunBean.ReadTaolunItem item = new ReadTaolunBean.ReadTaolunItem();
                item.setId(bijiItem.getId());
                item.setContent(bijiItem.getContent());
                item.setText(bijiItem.getText());
                item.setChapterName(bijiItem.getChapterName());
                item.setChapterId(bijiItem.getChapterId());
                item.setArticleId(bijiItem.getArticleId());
                item.setArticleNumber(bijiItem.getArticleNumber());
                item.setPosition(bijiItem.getPosition());
                item.setIsPublic(bijiItem.getIsPublic());
                item.hasJoinClss = noteWindow.hasJoinClass;
                BaseActivity context = noteWindow.context;
                int type = noteWindow.type;
                // The item goes under the key "android.intent.extra.INTENT" with the window's
                // type. t0 gets the window's requestCode and true, and case 2 passes the same
                // arguments.
                noteWindow.t0(new Intent(context, ReadNoteAndDiscussMoreWindow.class)
                        .putExtra("android.intent.extra.INTENT", item).putExtra("type", type), noteWindow.requestCode, true);
                return;
            }
            case 2: {
                NoteAndDiscussWindow noteWindow = (NoteAndDiscussWindow) target;
                // A discussion item already has the type the detail window reads, so it is sent as
                // is, with no copying.
                ReadTaolunBean.ReadTaolunItem taolunItem = (ReadTaolunBean.ReadTaolunItem) payload;
                BaseActivity context = noteWindow.context;
                int type = noteWindow.type;
                noteWindow.t0(new Intent(context, ReadNoteAndDiscussMoreWindow.class)
                        .putExtra("android.intent.extra.INTENT", taolunItem).putExtra("type", type), noteWindow.requestCode, true);
                return;
            }
            case 3: {
                // The target is used through its BaseFragment type for context and openActivity.
                // Both branches put the sub-module under the same extra key and differ only in the
                // activity class.
                BaseFragment fragment = (ChildColumnFragment) target;
                HomeListBean.SubModuleItem subModuleItem = (HomeListBean.SubModuleItem) payload;
                Intent intent;
                // module type 40 opens the live list, all others the resource library
                if (subModuleItem.type == 40) {
                    BaseActivity context = fragment.context;
                    intent = new Intent(context, LiveAllOpenActivity.class).putExtra("android.intent.extra.INTENT", subModuleItem);
                } else {
                    BaseActivity context = fragment.context;
                    intent = new Intent(context, ResLibOpenAllActivity.class).putExtra("android.intent.extra.INTENT", subModuleItem);
                }
                fragment.openActivity(intent);
                return;
            }
            case 4:
                // The popup and the view come from the constructor, not from onClick's argument,
                // so the view updated is the one bound when the listener was made.
                final NotePopup notePopup = (NotePopup) target;
                View targetView = (View) payload;
                // While j_2.m() returns true the click does nothing, and erase is left unchanged.
                if (!androidx.appcompat.widget.j_2.m()) {
                    // erase chooses the script and is then flipped, so clicks alternate. With
                    // erase false, startHighlight runs and erase becomes true; the next click runs
                    // cancelHighlight and sets it back to false. The null callback means no script
                    // result is read.
                    if (notePopup.erase) {
                        notePopup.listener.evaluateScript("javascript:window.cancelHighlight()", null);
                    } else {
                        notePopup.listener.evaluateScript("javascript:window.startHighlight()", null);
                    }
                    notePopup.erase = !notePopup.erase;
                    notePopup.updateUnderlineView(targetView);
                    return;
                }
                return;
            // Only kind 5 reaches this branch, because the constructors set kind to nothing but 1
            // to 5.
            default: {
                PickActivity.c_2 picker = (PickActivity.c_2) target;
                Country country = (Country) payload;
                Intent intent = new Intent();
                JSONObject object = new JSONObject();
                String json;
                // If any put throws, the partial object is dropped and the extra becomes "{}". The
                // picker's activity still gets result code -1 with a country extra, so the caller
                // must be ready for an empty object.
                try {
                    object.put("name", country.name);
                    object.put("translate", country.translate);
                    object.put("code", country.code);
                    object.put("flag", country.flag);
                    object.put("pinyin", country.pinyin);
                    object.put("locale", country.locale);
                    json = object.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                    json = "{}";
                }
                intent.putExtra("country", json);
                // setResult comes before finish so the result is in place when the activity
                // closes.
                picker.this$0.setResult(-1, intent);
                picker.this$0.finish();
                return;
            }
        }
    }
}
