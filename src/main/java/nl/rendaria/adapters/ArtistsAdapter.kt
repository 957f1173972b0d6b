package nl.rendaria.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import nl.rendaria.model.sync.Artist
import nl.rendaria.ui.viewholder.ArtistViewHolder

class ArtistsAdapter : CursorAdapter<RecyclerView.ViewHolder>() {

  /**
   * The cast holds because onCreateViewHolder only ever creates ArtistViewHolder, whatever the
   * view type.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int)
      = bindArtistViewHolder(holder as ArtistViewHolder, i)

  override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder
      = createArtistViewHolder(group, i)

  fun createArtistViewHolder(group: ViewGroup, i: Int): ArtistViewHolder
      = ArtistViewHolder(group)

  fun bindArtistViewHolder(holder: ArtistViewHolder?, i: Int) {
    // A null holder is skipped without binding.
    holder?.bind(getObjectAt(Artist::class.java, i))
  }
}
