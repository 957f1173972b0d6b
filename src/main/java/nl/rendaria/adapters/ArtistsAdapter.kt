/*
 * Maps rows of the inherited cursor to artist list items: each new holder is an ArtistViewHolder,
 * and binding reads the row at the position as an Artist.
 */
package nl.rendaria.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import nl.rendaria.model.sync.Artist
import nl.rendaria.ui.viewholder.ArtistViewHolder

class ArtistsAdapter : CursorAdapter<RecyclerView.ViewHolder>() {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
      = bindArtistViewHolder(holder as ArtistViewHolder, position)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
      = createArtistViewHolder(parent, viewType)

  fun createArtistViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder
      = ArtistViewHolder(parent)

  fun bindArtistViewHolder(holder: ArtistViewHolder?, position: Int) {
    // The safe call skips binding when the cast holder is null.
    holder?.bind(getObjectAt(Artist::class.java, position))
  }
}
