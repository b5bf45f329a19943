/*
 * Feeds an emoji ViewPager with fragment pages, each a seven-column grid of TextViews showing
 * consecutive Unicode code points. Each page fragment gets only its page number as an argument; on
 * a tap it finds this adapter through its parent ViewPager and inserts the cell's text at the
 * PasteEditText cursor.
 */
package com.eldania.forum.wedgit;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The emoji panel's pages: grids of emoji (text); a tapped one is inserted at the edit text's
 * cursor.
 */
public class ReplyEmojiPagerAdapter extends FragmentPagerAdapter {

    private static final int FIRST_EMOJI = 0x1F600;
    private static final int EMOJI_COUNT = 42;
    private static final int PER_PAGE = 21;

    private final PasteEditText editText;

    public ReplyEmojiPagerAdapter(FragmentManager fm, PasteEditText editText) {
        // Only the visible page fragment is resumed; the others stay at STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.editText = editText;
    }

    @Override
    public int getCount() {
        // Integer division: 42 / 21 gives 2 pages, and a count not divisible by PER_PAGE would
        // drop the remainder.
        return EMOJI_COUNT / PER_PAGE;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        EmojiPageFragment fragment = new EmojiPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        fragment.setArguments(args);
        return fragment;
    }

    public static class EmojiPageFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            GridLayout grid = new GridLayout(inflater.getContext());
            grid.setColumnCount(7);
            // Page 1 starts at FIRST_EMOJI + 21 and shows 21 cells, three rows of seven.
            int first = FIRST_EMOJI + requireArguments().getInt("page") * PER_PAGE;
            for (int i = 0; i < PER_PAGE; i++) {
                TextView emoji = new TextView(inflater.getContext());
                // toChars yields a surrogate pair for code points above 0xFFFF, which these all
                // are.
                emoji.setText(new String(Character.toChars(first + i)));
                emoji.setTextSize(24);
                emoji.setGravity(Gravity.CENTER);
                emoji.setPadding(12, 12, 12, 12);
                emoji.setOnClickListener(v -> insert(((TextView) v).getText()));
                grid.addView(emoji);
            }
            return grid;
        }

        private void insert(CharSequence emoji) {
            // The fragment's view must be a direct child of a ViewPager using this adapter;
            // otherwise the casts fail.
            PasteEditText editText = ((ReplyEmojiPagerAdapter) ((ViewPager) getView().getParent()).getAdapter()).editText;
            // getSelectionStart is -1 without a cursor, so the emoji then goes at the start.
            editText.getText().insert(Math.max(editText.getSelectionStart(), 0), emoji);
        }
    }
}
