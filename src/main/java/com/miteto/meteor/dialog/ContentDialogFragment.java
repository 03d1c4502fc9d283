/*
 * Builds a dialog frame from a single layout that holds a header with a title and option icon, a
 * body, a progress view, an empty text, and a footer with two buttons and a divider. References to
 * each part are kept. Subclasses add their content into getBody() and use the setters, which make
 * the header, footer, buttons and title option visible as each is configured. Every setter uses
 * fields filled in onCreateView, so none may be called before super.onCreateView has returned.
 */
package com.miteto.meteor.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miteto.meteor.R;
import com.miteto.meteorengine.util.ViewFinder;
import com.font.icon.drawable.IconDrawable;
import com.font.icon.drawable.type.Icon;

public abstract class ContentDialogFragment extends BaseDialogFragment {

    private View headerView;
    private TextView titleView;
    private View titleOptionView;
    private View titleOptionIconView;
    private ViewGroup bodyView;
    private View progressView;
    private TextView emptyView;
    private View footerView;
    private TextView leftButton;
    private View buttonDivider;
    private TextView rightButton;

    protected ViewGroup getBody() {
        return bodyView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's own layout_ attributes are not applied; the
        // returned view is placed in the dialog window.
        View view = inflater.inflate(R.layout.dialog_content, null);

        headerView = ViewFinder.find(view, R.id.header);
        titleView = ViewFinder.find(view, R.id.title);
        // Kept as a ViewGroup because subclasses inflate or add their children into it.
        bodyView = (ViewGroup) view.findViewById(R.id.body);
        progressView = ViewFinder.find(view, R.id.progress);
        emptyView = ViewFinder.find(view, R.id.empty);
        footerView = ViewFinder.find(view, R.id.footer);
        buttonDivider = ViewFinder.find(view, R.id.buttonDivider);
        rightButton = ViewFinder.find(view, R.id.buttonRight);
        leftButton = ViewFinder.find(view, R.id.buttonLeft);
        titleOptionView = ViewFinder.find(view, R.id.title_option);
        titleOptionIconView = ViewFinder.find(view, R.id.title_option_icon);

        return view;
    }

    /**
     * 右ボタンを設定します.
     *
     * @param listener リスナー.
     */
    protected void setRightButton(View.OnClickListener listener) {
        // The footer is shown as soon as either button is set.
        footerView.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(listener);

        // The divider appears only once both buttons are visible, so setLeftButton and
        // setRightButton may be called in either order.
        if (leftButton.getVisibility() == View.VISIBLE) {
            buttonDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * タイトル横のオプションアイコンを設定します.
     *
     * @param icon     アイコン.
     * @param listener リスナー.
     */
    protected void setTitleOption(Icon icon, View.OnClickListener listener) {
        TypedValue typedValue = new TypedValue();
        // The icon colour comes from the theme attribute mtIconColor, resolved through the
        // activity's theme with references followed.
        getActivity().getTheme().resolveAttribute(R.attr.mtIconColor, typedValue, true);
        int color = typedValue.data;

        IconDrawable iconDrawable = new IconDrawable(getActivity(), icon);
        iconDrawable.setColor(color);
        // The icon is drawn as the background of the inner icon view, while clicks go to the outer
        // option view.
        titleOptionIconView.setBackgroundDrawable(iconDrawable);
        titleOptionView.setVisibility(View.VISIBLE);
        titleOptionView.setOnClickListener(listener);

    }

    /**
     * 右ボタンのテキストを設定.
     *
     * @param text     テキスト.
     * @param listener リスナー.
     */
    protected void setRightButtonText(CharSequence text, View.OnClickListener listener) {
        // setRightButton runs first, so the footer and divider rules apply before the label is
        // set.
        setRightButton(listener);
        rightButton.setText(text);
    }

    /**
     * タイトルを設定します.
     *
     * @param title タイトル.
     */
    protected void setTitle(String title) {
        titleView.setText(title);
        // The header is shown only once a title is set.
        headerView.setVisibility(View.VISIBLE);
    }

    /**
     * 左ボタンを設定.
     *
     * @param listener リスナー.
     */
    protected void setLeftButton(View.OnClickListener listener) {
        footerView.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.VISIBLE);
        // Mirrors setRightButton: footer shown, then the divider only when the right button is
        // already visible.
        leftButton.setOnClickListener(listener);

        if (rightButton.getVisibility() == View.VISIBLE) {
            buttonDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 左のボタンのテキストを設定.
     *
     * @param text     テキスト.
     * @param listener リスナー.
     */
    protected void setLeftButtonText(CharSequence text, View.OnClickListener listener) {
        setLeftButton(listener);
        leftButton.setText(text);
    }

    /**
     * プログレスバーを表示・非表示します.
     *
     * @param visible 可視.
     */
    protected void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden progress view takes no space.
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 右ボタンの有効非有効.
     *
     * @param enabled 有効.
     */
    protected void setRightButtonEnabled(boolean enabled) {
        // Changes only the enabled state; the visibility and listener set by setRightButton stay.
        rightButton.setEnabled(enabled);
    }
}
