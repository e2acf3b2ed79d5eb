// Stand-in for the yanzhenjie fragment library's NoFragment (com.yanzhenjie:fragment), the base of
// the Album library's fragments: a support Fragment shown by a CompatActivity that can start another
// one for a result (onFragmentResult is called on it when that one finishes or is backed out of,
// with RESULT_CANCELED unless it set another result), finish itself, and use a Toolbar of its own
// layout as its menu bar: the fragment's onCreateOptionsMenu fills the toolbar's menu, a tap on an
// item goes to onOptionsItemSelected and the navigation (home) button goes back.
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {

    private Toolbar mToolbar;
    private int mResultCode = Activity.RESULT_CANCELED;
    private Bundle mResult;

    /** A new fragment of the given class with the given arguments. */
    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle argument) {
        return compatActivity().fragment(clazz, argument);
    }

    /** Shows the fragment; when it finishes, onFragmentResult(requestCode, …) is called on this one. */
    public void startFragmentForResult(NoFragment fragment, int requestCode) {
        fragment.setTargetFragment(this, requestCode);
        compatActivity().startFragment(fragment);
    }

    /** The result of a fragment started with startFragmentForResult, once it has gone. */
    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    protected void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    protected void setResult(int resultCode, Bundle result) {
        mResultCode = resultCode;
        mResult = result;
    }

    /** Goes back to the fragment below; the last one finishes the activity. */
    public void finish() {
        CompatActivity activity = compatActivity();
        if (!activity.onBackStackFragment()) {
            activity.finish();
        }
    }

    /** Called by CompatActivity once this fragment has been popped. */
    void deliverResult() {
        Fragment target = getTargetFragment();
        if (target instanceof NoFragment) {
            ((NoFragment) target).onFragmentResult(getTargetRequestCode(), mResultCode, mResult);
        }
    }

    protected void setToolbar(Toolbar toolbar) {
        mToolbar = toolbar;
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /** Shows the toolbar's navigation (home) button with this icon. */
    protected void displayHomeAsUpEnabled(Drawable icon) {
        mToolbar.setNavigationIcon(icon);
    }

    protected void displayHomeAsUpEnabled(int iconRes) {
        mToolbar.setNavigationIcon(iconRes);
    }

    protected void setTitle(CharSequence title) {
        mToolbar.setTitle(title);
    }

    private CompatActivity compatActivity() {
        return (CompatActivity) getActivity();
    }
}
