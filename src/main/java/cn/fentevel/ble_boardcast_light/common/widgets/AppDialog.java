/*
 * Static factories that build and configure this app's dialogs, without showing them. Each factory
 * inflates a layout, or builds its own view for the bottom list, and picks one of two private
 * constructors: a full-width panel pinned to the bottom of the screen, or a window of the size the
 * caller gives. Buttons and list rows get listeners that pass the user's input to a
 * caller-supplied callback and dismiss the dialog. The caller must call show() on the returned
 * dialog.
 */
package cn.fentevel.ble_boardcast_light.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.fentevel.ble_boardcast_light.R;
import cn.fentevel.ble_boardcast_light.common.model.Room;
import cn.fentevel.ble_boardcast_light.common.utils.PrefUtil;
import cn.fentevel.ble_boardcast_light.modules.WebViewActivity;
import cn.fentevel.ble_boardcast_light.modules.control.adapter.DeviceSelectAdapter;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AppDialog extends Dialog {

    /**
     * Builds a bottom sheet: the window spans the full screen width, wraps its content's height
     * and sits at the bottom. A non-null dialogContent is used as the content and layout is
     * ignored, which is why bottomSheetList can pass 0. With a null view the layout resource is
     * inflated instead.
     */
    private AppDialog(Context context, View dialogContent, @LayoutRes int layout) {
        super(context, R.style.AppDialog_Bottom);
        if (dialogContent != null) {
            setContentView(dialogContent);
        } else {
            setContentView(layout);
        }
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Builds a window with the given size in pixels. A width or height of zero or less means wrap
     * content, so passing 0 for height lets the layout decide its own height.
     */
    private AppDialog(Context context, @LayoutRes int layout, int width, int height) {
        super(context, R.style.AppDialog);
        setContentView(layout);
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (width > 0) {
                layoutParams.width = width;
            } else {
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            if (height > 0) {
                layoutParams.height = height;
            } else {
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Builds a square spinner window sized at 35% of the screen width for both sides: on a 1080 px
     * wide screen, (int)(1080 * 0.35f) = 378 px. Touching outside does not close it, so it stays
     * up until the caller dismisses it. The progress bar is shown right away instead of waiting
     * for a later call.
     */
    public static AppDialog loading(Context context) {
        AppDialog loadingDialog = new AppDialog(context, R.layout.dialog_loading, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35f), (int) (context.getResources().getDisplayMetrics().widthPixels * 0.35f));
        loadingDialog.setCanceledOnTouchOutside(false);
        ContentLoadingProgressBar contentLoadingProgressBar = loadingDialog.findViewById(R.id.loading_progress);
        if (contentLoadingProgressBar != null) {
            contentLoadingProgressBar.show();
        }
        return loadingDialog;
    }

    /**
     * Bottom sheet list; with more than two items the last one is shown as a warning.
     */
    public static AppDialog bottomSheetList(Context context, @NonNull String[] items, AdapterView.OnItemClickListener onItemClickListener) {
        // The list view is built in code rather than from a layout. A divider is drawn only
        // between rows, never above the first row or below the last.
        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(context);
        linearLayoutCompat.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        linearLayoutCompat.setOrientation(LinearLayoutCompat.VERTICAL);
        linearLayoutCompat.setShowDividers(LinearLayoutCompat.SHOW_DIVIDER_MIDDLE);
        linearLayoutCompat.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_line));
        int itemNum = items.length;
        for (int i = 0; i < itemNum; i++) {
            // The warning colour needs at least three items and goes only on the last one. With
            // three items, index 2 is red. With two items, neither row is red.
            TextView textView = textItem(context, items[i], itemNum > 2 && i == itemNum - 1, i, onItemClickListener);
            linearLayoutCompat.addView(textView);
        }

        final AppDialog dialog = new AppDialog(context, linearLayoutCompat, 0);
        dialog.setCanceledOnTouchOutside(true);
        // The navigation bar is hidden when the sheet opens. The listener below puts the flags
        // back each time the system shows the bars again.
        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        dialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions;
                // KitKat and later use IMMERSIVE_STICKY, so bars the user swipes into view hide
                // again by themselves. Older versions get LOW_PROFILE in its place, and their
                // flags have to be set again on every change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                } else {
                    uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                }
                dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        return dialog;
    }

    /**
     * Builds one centered row 55 dp high. applyDimension turns that into pixels, for example 165
     * px at a density of 3.0. The warning flag only picks the text colour.
     */
    private static TextView textItem(Context context, String text, boolean warning, final int index, final AdapterView.OnItemClickListener onItemClickListener) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 55, context.getResources().getDisplayMetrics());
        final LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, height);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, warning ? R.color.color_e33a39 : R.color.color_393939));
        textView.setLayoutParams(layoutParams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are not in an AdapterView, so the parent argument is null. The position is
                // the row's array index, and the id is the view id, passed as a long. Tapping a
                // row does not dismiss the sheet; the callback must do that.
                onItemClickListener.onItemClick(null, v, index, v.getId());
            }
        });
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public static AppDialog addNewRoomDialog(
            Context context,
            String title,
            String content,
            String hint,
            final NewRoomListener newRoomListener
    ) {
        // Window width is 90% of the screen, for example 972 px on a 1080 px screen. A height of 0
        // lets the layout wrap its content.
        final AppDialog dialog = new AppDialog(context, R.layout.dialog_add_new_room, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f), 0);
        dialog.setCanceledOnTouchOutside(false);
        final EditText editText = dialog.findViewById(R.id.et_name);
        // The hint argument is put in as real, editable text, not as a placeholder. The cursor
        // goes to its end so the user can keep typing. A null hint leaves the field empty.
        if (hint != null) {
            editText.setText(hint);
            editText.setSelection(hint.length());
        }
        TextView textView = dialog.findViewById(R.id.dialog_title);
        textView.setText(title);
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setText(content);
        Button button = dialog.findViewById(R.id.btn_ensure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newRoomListener != null) {
                    newRoomListener.addNewRoom(editText.getText().toString());
                }
                dialog.dismiss();
            }
        });
        Button button1 = dialog.findViewById(R.id.btn_cancel);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static AppDialog editSceneNameDialog(
            Context context,
            String hint,
            final EditSceneNameListener editSceneNameListener
    ) {
        final AppDialog dialog = new AppDialog(context, R.layout.dialog_edit_scene_name, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f), 0);
        dialog.setCanceledOnTouchOutside(false);
        final EditText editText = dialog.findViewById(R.id.et_name);
        if (hint != null) {
            editText.setText(hint);
            editText.setSelection(hint.length());
        }
        Button button = dialog.findViewById(R.id.btn_ensure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name shows a toast and returns before dismiss, so the dialog stays open
                // for another try. A non-empty name goes to the listener, then the dialog closes.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    Toast.makeText(context, "请输入情景名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (editSceneNameListener != null) {
                    editSceneNameListener.editSceneName(editText.getText().toString());
                }
                dialog.dismiss();
            }
        });
        Button button1 = dialog.findViewById(R.id.btn_cancel);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static AppDialog clearCodeDialog(
            Context context,
            final View.OnClickListener onClickListener
    ) {

        final AppDialog dialog = new AppDialog(context, R.layout.dialog_clear_code, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f), 0);
        dialog.setCanceledOnTouchOutside(false);
        Button button = dialog.findViewById(R.id.btn_ensure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        Button button1 = dialog.findViewById(R.id.btn_cancel);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static AppDialog searchDialog(
            Context context,
            final View.OnClickListener onClickListener
    ) {
        final AppDialog dialog = new AppDialog(context, R.layout.dialog_search, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f), 0);
        dialog.setCanceledOnTouchOutside(false);
        Button button = dialog.findViewById(R.id.btn_ensure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                dialog.dismiss();
            }
        });
        Button button1 = dialog.findViewById(R.id.btn_cancel);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Receives the scene name after it has passed the empty check.
     */
    public interface EditSceneNameListener {
        void editSceneName(String sceneName);
    }

    /**
     * Receives the room name, which may be an empty string.
     */
    public interface NewRoomListener {
        void addNewRoom(String roomName);
    }

    public static AppDialog showSetTime(Activity context, int hour, int switcher, final TimerSetListener listener) {
        // Uses the bottom-sheet constructor with a null view, so the layout resource is inflated
        // and the window is pinned full-width at the bottom.
        final AppDialog dialog = new AppDialog(context, null, R.layout.dialog_select_time);
        dialog.setCanceledOnTouchOutside(false);
        final WheelView wv_hour = dialog.findViewById(R.id.wv_hour);
        List<String> mHours = new ArrayList<>();
        // The labels run from 1 to 24, but setCurrentItem and getCurrentItem work with zero-based
        // positions. An hour argument of 0 selects the entry labelled 1, and picking that entry
        // reports hour 0.
        for (int i = 0; i < 24; i++) {
            mHours.add("" + (i + 1));
        }
        wv_hour.setAdapter(new ArrayWheelAdapter(mHours));
        wv_hour.setCyclic(false);
        wv_hour.setCurrentItem(hour);

        final WheelView wv_switch = dialog.findViewById(R.id.wv_state);
        List<String> mSwichers = new ArrayList<>();
        // Position 0 is the first label and position 1 the second. The switcher argument and the
        // value passed to the listener use these positions.
        mSwichers.add("开启");
        mSwichers.add("关闭");
        wv_switch.setAdapter(new ArrayWheelAdapter(mSwichers));
        wv_switch.setCyclic(false);
        wv_switch.setCurrentItem(switcher);

        Button bt_cancel = dialog.findViewById(R.id.dialog_bt_cancel);
        if (bt_cancel != null) {
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        Button bt_sure = dialog.findViewById(R.id.diaglog_bt_sure);
        if (bt_sure != null) {
            bt_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both wheels report their current position, not their label text. The
                    // listener is called without a null check, so a null listener throws here.
                    listener.setTimer(wv_hour.getCurrentItem(), wv_switch.getCurrentItem());
                    dialog.dismiss();
                }
            });
        }
        return dialog;
    }

    /**
     * Receives the zero-based positions of the hour wheel and the state wheel.
     */
    public interface TimerSetListener {
        void setTimer(int hour, int switcher);
    }

    public static AppDialog doubleTextDoubleButton(Context context,
                                                   String title,
                                                   String content,
                                                   String cancelButtonText,
                                                   String confirmButtonText,
                                                   final View.OnClickListener cancelListener,
                                                   final View.OnClickListener confirmListener) {

        // Width is 85% of the screen, and the height wraps the layout.
        final AppDialog dialog = new AppDialog(context, R.layout.dialog_double_text_double_button, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f), 0);

        dialog.setCanceledOnTouchOutside(false);
        TextView text_title = dialog.findViewById(R.id.text_title);
        if (text_title != null) {
            // An empty or null title leaves the text set in the layout.
            if (!TextUtils.isEmpty(title)) {
                text_title.setText(title);
            }
        }
        TextView text_content = dialog.findViewById(R.id.text_content);
        // The body text always comes from the privacy string resource. The content argument only
        // decides whether that text is set at all.
        String privacyProtocol = context.getResources().getString(R.string.text_privacy_protocol_tips);
        SpannableString privacyPolicy = new SpannableString(privacyProtocol);
        ToClickableSpan clickableSpan = new ToClickableSpan(privacyProtocol, context);

        // The language saved in preferences picks which markers bound the clickable part. Without
        // a saved value, the default makes the Chinese markers apply. The span starts at the
        // opening bracket of the policy title and stops just before the closing phrase. The
        // resource text must contain both markers, since indexOf returns -1 for a missing one and
        // setSpan rejects that.
        String language= PrefUtil.getStringValue(context, "PREF_KEY_DEFAULT_LANGUAGE", "简体中文");
        if(language.equalsIgnoreCase("简体中文")){
            privacyPolicy.setSpan(clickableSpan, privacyProtocol.indexOf("《隐私"), privacyProtocol.indexOf("的全部内容"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            privacyPolicy.setSpan(clickableSpan, privacyProtocol.indexOf("《Privacy"), privacyProtocol.indexOf(". Please"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (text_content != null) {
            if (!TextUtils.isEmpty(content)) {
                text_content.setText(privacyPolicy);
                // LinkMovementMethod is what passes taps on the span to ToClickableSpan.onClick.
                // Without it the text would be styled but not clickable.
                text_content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        AppCompatButton button_cancel = dialog.findViewById(R.id.button_cancel);
        // Button text is replaced only when the argument is non-empty. Otherwise the label from
        // the layout stays.
        if (!TextUtils.isEmpty(cancelButtonText)) {
            button_cancel.setText(cancelButtonText);
        }
        if (button_cancel != null) {
            button_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the caller's listener runs, unlike the ensure
                    // buttons above, which call the listener first.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }
                }
            });
        }


        AppCompatButton button_confirm = dialog.findViewById(R.id.button_confirm);
        if (!TextUtils.isEmpty(confirmButtonText)) {
            button_confirm.setText(confirmButtonText);
        }
        if (button_confirm != null) {
            button_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onClick(v);
                    }
                }
            });
        }
        return dialog;

    }

    /**
     * Styles a link span and opens the bundled privacy page when tapped. The string field is
     * stored but not read here.
     */
    public static class ToClickableSpan extends ClickableSpan {
        String string;
        Context context;

        public ToClickableSpan(String s, Context context) {
            super();
            string = s;
            this.context = context;
        }

        /**
         * Super is not called, so the default link colour and underline are not applied. The span
         * is drawn bold in this colour only.
         */
        public void updateDrawState(TextPaint ds) {
            //设置文字颜色
            ds.setColor(ContextCompat.getColor(context, R.color.color_328bcd));
            ds.setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public void onClick(View widget) {
            // Opens the web view activity with the privacy page, using the context the span was
            // built with.
            WebViewActivity.open(context, "privacy.html");
        }
    }

    public static AppDialog deviceSelectDialog(Context context,
                                               List<Room> devices,
                                               int groupIndex,
                                               DeviceSelectListener deviceListListener) {

        // Window width is the full screen width in pixels, and the height wraps the layout.
        final AppDialog dialog = new AppDialog(context, R.layout.dialog_device_select, context.getResources().getDisplayMetrics().widthPixels, 0);

        dialog.setCanceledOnTouchOutside(false);

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        DeviceSelectAdapter adapter = new DeviceSelectAdapter(context, devices);
        // The passed group index is handed to the adapter before the adapter is attached, so the
        // list first draws with that group selected.
        adapter.setSelectGroupIndex(groupIndex);
        // Selections are passed straight to the caller's listener. The dialog is not dismissed
        // here, so the caller closes it, or the user can use back, since outside touches are
        // ignored.
        adapter.setmListener(new DeviceSelectAdapter.DeviceListListener() {
            @Override
            public void onClick(Room room, int groupIndex) {
                deviceListListener.onSelect(room, groupIndex);
            }
        });
        // A RecyclerView shows nothing without a layout manager. A vertical linear one is set
        // before the adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return dialog;
    }

    /**
     * Receives the tapped room and the group index the adapter reports for it.
     */
    public interface DeviceSelectListener {
        void onSelect(Room room, int groupIndex);
    }


}
