/*
 * Shows a searchable list of artists that a cursor loader reads from a content provider. Typing
 * updates searchQuery and restarts the loader, and onCreateLoader builds a name filter from that
 * query. Each finished cursor is swapped into ArtistsAdapter. Tapping a row opens ArtistActivity
 * with that row's Artist, and the cancel button empties the search field.
 */
package nl.rendaria.ui.activity

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.support.v4.app.LoaderManager
import android.support.v4.content.CursorLoader
import android.support.v4.content.Loader
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo

import kotlinx.android.synthetic.main.activity_artists.*

import nl.rendaria.adapters.ArtistsAdapter
import nl.rendaria.helpers.ItemClickSupport
import nl.rendaria.model.sync.Artist
import nl.rendaria.ui.view.hideKeyboard
import nl.rendaria.util.EmptyViewSupport
import nl.rendaria.util.SearchTextWatcher
import nl.rendaria.wonderfeel.R
import nl.littlerobots.cupboard.tools.provider.UriHelper

class ArtistsActivity: BaseActivity(), LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener,
    ItemClickSupport.OnItemClickListener, SearchTextWatcher.OnSearchChangedListener {

  private val adapter = ArtistsAdapter()
  private var searchQuery: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_artists)

    setSupportActionBar(toolbar)
    toolbar.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.primaryColor, null))
    up.setOnClickListener(this)
    setTitle(R.string.artists)

    recycler_view.adapter = adapter
    recycler_view.layoutManager = LinearLayoutManager(this)
    ItemClickSupport.addTo(recycler_view)
        .setOnItemClickListener(this)

    cancel_search.setOnClickListener(this)
    // No query is set yet, so the first load lists every artist.
    supportLoaderManager.restartLoader(nl.rendaria.app.R.id.loader_artists, Bundle(), this)
    val searchTextWatcher = SearchTextWatcher()
    searchTextWatcher.setListener(this)
    search.addTextChangedListener(searchTextWatcher)
    search.highlightColor = ResourcesCompat.getColor(resources, R.color.secondaryColor, null)
    // After the keyboard is hidden, returning false leaves the action unconsumed, so default
    // handling still runs.
    search.setOnEditorActionListener { view, actionId, keyEvent ->
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        view.hideKeyboard()
      }

      false
    }

    empty.setText(R.string.error_search_artists)
    EmptyViewSupport.forAdapter(adapter).setEmptyView(empty)
  }

  override fun onItemClicked(parent: RecyclerView, position: Int, v: View) {
    val intent = Intent(this, ArtistActivity::class.java)
    intent.putExtra("extra_artist", adapter.getObjectAt(Artist::class.java, position))
    startActivity(intent)
  }

  override fun onClick(view: View) {
    when (view) {
      cancel_search -> search.setText("")
      up -> navigateUp()
    }
  }

  override fun onDestroy() {
    recycler_view.adapter = null
    super.onDestroy()
  }

  // Search
  override fun onQueryChanged(query: String) {
    // Restarting the loader makes onCreateLoader run again and pick up the new query.
    searchQuery = query
    supportLoaderManager.restartLoader(nl.rendaria.app.R.id.loader_artists, Bundle(), this)
    // The cancel button is shown only while a query is active, and onQueryCleared hides it again.
    if (cancel_search.visibility != View.VISIBLE) cancel_search.visibility = View.VISIBLE
  }

  override fun onQueryCleared() {
    searchQuery = null
    supportLoaderManager.restartLoader(nl.rendaria.app.R.id.loader_artists, Bundle(), this)
    if (cancel_search.visibility != View.GONE) cancel_search.visibility = View.GONE
  }

  override fun onCreateLoader(id: Int, args: Bundle): Loader<Cursor>? {
    val loader = CursorLoader(this)
    when (id) {
      nl.rendaria.app.R.id.loader_artists -> {
        loader.uri = UriHelper.with("nl.rendaria.wonderfeel.provider").getUri(Artist::class.java);

        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null inside
        // the template.
        val searchQuery = searchQuery
        if (searchQuery != null) {
          // Single quotes are stripped before the query is embedded, so O'Neil becomes the pattern
          // %ONeil% and matches any name that contains ONeil.
          loader.selection = "(name LIKE '%${searchQuery.replace("'", "", true)}%')"
        }

        // In SQLite, name * 1 takes the value of a leading number and gives 0 for text without
        // one, so "2 Bands" sorts before "10 Bands". Ties fall back to case-insensitive name
        // order.
        loader.sortOrder = "name * 1, lower(name)"
      }
    }

    return loader
  }

  override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
    adapter.swapCursor(data)
  }

  override fun onLoaderReset(loader: Loader<Cursor>) {
    // The query is dropped when the loader resets, so any later load starts unfiltered.
    searchQuery = null
  }
}
