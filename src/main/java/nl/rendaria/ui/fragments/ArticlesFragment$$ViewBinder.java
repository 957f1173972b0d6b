/*
 * Binds the articles list fragment's progress bar and recycler view when ButterKnife binds it, and
 * nulls both on unbind; a second unbind throws.
 */
package nl.rendaria.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import nl.rendaria.wonderfeel.R;

public class ArticlesFragment$$ViewBinder<T extends ArticlesFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /** Simple convenience class that does the view finding when constructed. */
  protected static class InnerUnbinder<T extends ArticlesFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The progress bar uses the platform id android.R.id.progress rather than an app resource
      // id, so the layout must declare it with that id.
      target.progressBar = finder.findRequiredViewAsType(source, android.R.id.progress, "field 'progressBar'", ProgressBar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Both fields are cleared and the target nulled below, so a repeated unbind ends here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.progressBar = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
