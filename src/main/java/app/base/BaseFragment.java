package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import zuo.biao.library.base.BaseActivity;

/**
 * Base of the app's fragments: the host activity, the root view that setContentView inflates, and
 * the lookups the fragments use on it.
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity activity;
    public BaseActivity context;
    public LayoutInflater inflater;
    public ViewGroup container;
    public View rootView;
    private boolean alive;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        context = activity;
        this.inflater = inflater;
        this.container = container;
        alive = true;
        return rootView;
    }

    /** Inflates the layout as this fragment's root view. */
    public void setContentView(int layoutResId) {
        bindRootView(inflater.inflate(layoutResId, container, false));
    }

    public void bindRootView(View rootView) {
        this.rootView = rootView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) rootView.findViewById(id);
    }

    /** Finds a view and sets its click listener. */
    public <V extends View> V findClickableView(int id, View.OnClickListener listener) {
        V view = findView(id);
        view.setOnClickListener(listener);
        return view;
    }

    public void openActivity(Intent intent) {
        activity.s0(intent);
    }

    public boolean isAlive() {
        return alive && activity != null && activity.g0();
    }

    public void dismissProgressDialog() {
        if (activity != null) {
            activity.c0();
        }
    }

    @Override
    public void onDestroyView() {
        alive = false;
        super.onDestroyView();
    }
}
