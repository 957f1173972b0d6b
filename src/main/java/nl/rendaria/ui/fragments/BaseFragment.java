/*
 * Base for the app's fragments: it obtains the application's dependency component in onCreate and
 * injects the analytics helper, inflates through the subclass's createView and binds @BindView
 * fields on the result, and tracks whether the fragment is paused. Subclasses rely on the
 * component and analyticsHelper being ready before onViewCreated.
 */
package nl.rendaria.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.facebook.FacebookSdk;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.RendaRiaComponent;
import nl.rendaria.helpers.AnalyticsHelper;

public abstract  class BaseFragment extends Fragment {

    protected RendaRiaComponent component;
    private boolean paused;

    AnalyticsHelper analyticsHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is looked up from the application context held by the Facebook SDK, and is
        // kept so subclasses can inject their own fields later.
        component = RendaRiaApplication.getComponent(FacebookSdk.getApplicationContext());
        component.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = createView(inflater, container, savedInstanceState);
        // Binding right after the subclass inflates sets all @BindView fields before onViewCreated
        // runs.
        ButterKnife.bind(this, v);
        return v;
    }

    public abstract View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onPause() {
        super.onPause();
        // Set on pause and cleared on resume; a fragment that has not yet resumed reads false.
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
