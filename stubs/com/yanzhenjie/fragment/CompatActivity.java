// Stand-in for the yanzhenjie fragment library's CompatActivity (com.yanzhenjie:fragment), which the
// Album library's AlbumActivity extends: an AppCompatActivity that shows NoFragments one above the
// other in the container fragmentLayoutId() names. Each started fragment goes on the back stack and
// hides the one below; onBackStackFragment() pops the top one while more than one is there and hands
// its result to the fragment that started it for a result.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public abstract class CompatActivity extends AppCompatActivity {

    /** Id of the view that holds the fragments. */
    protected abstract int fragmentLayoutId();

    /** A new fragment of the given class with the given arguments. */
    public <T extends NoFragment> T fragment(Class<T> clazz, Bundle argument) {
        T fragment;
        try {
            fragment = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
        if (argument != null) {
            fragment.setArguments(argument);
        }
        return fragment;
    }

    /** Shows the fragment in the container, above (and hiding) the one shown so far. */
    public void startFragment(NoFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment top = topFragment(manager);
        if (top != null) {
            transaction.hide(top);
        }
        String tag = fragment.getClass().getName() + "#" + System.identityHashCode(fragment);
        transaction.add(fragmentLayoutId(), fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * Pops the top fragment if there is more than one, shows the one below and hands it the popped
     * fragment's result; returns whether one was popped.
     */
    public boolean onBackStackFragment() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() <= 1) {
            return false;
        }
        Fragment top = topFragment(manager);
        manager.popBackStackImmediate();
        if (top instanceof NoFragment) {
            ((NoFragment) top).deliverResult();
        }
        return true;
    }

    private static Fragment topFragment(FragmentManager manager) {
        int count = manager.getBackStackEntryCount();
        if (count == 0) {
            return null;
        }
        return manager.findFragmentByTag(manager.getBackStackEntryAt(count - 1).getName());
    }
}
