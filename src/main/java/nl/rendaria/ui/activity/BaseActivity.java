/*
 * Subclasses must call super.onCreate first to get component and analyticsHelper; after that they
 * may inject their own fields through component. Content set by layout id is bound with
 * ButterKnife right after inflation, and the toolbar's home button is routed to navigateUp.
 */
package nl.rendaria.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import butterknife.ButterKnife;

import nl.rendaria.RendaRiaApplication;
import nl.rendaria.RendaRiaComponent;
import nl.rendaria.helpers.AnalyticsHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base for the app's activities. Provides the injection component, analytics, ButterKnife binding
 * on setContentView, the default font, the application's resources (the event's colours) and up
 * navigation.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null until super.onCreate returns; subclasses use it only after
     * that call.
     */
    protected RendaRiaComponent component;

    AnalyticsHelper analyticsHelper;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context before the activity uses it, so inflated views get Calligraphy's font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills only BaseActivity's fields; subclasses with their own fields inject again.
        component = RendaRiaApplication.getComponent(this);
        component.inject(this);
    }

    @Override
    public Resources getResources() {
        // Returns the application's resources rather than the activity's, so every colour and
        // string looked up through the activity comes from the application context.
        return getApplicationContext().getResources();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after the layout is set fills the subclasses' @BindView fields.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the toolbar's up arrow.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns to the previous screen, the same way back does.
     */
    public void navigateUp() {
        onBackPressed();
    }
}
