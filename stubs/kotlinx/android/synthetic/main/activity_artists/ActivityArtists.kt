// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generates
// from res/layout/activity_artists.xml (kotlinx.android.synthetic.main.activity_artists.*). The
// plugin can't run in the Maven build, so these look the views up by id instead.
package kotlinx.android.synthetic.main.activity_artists

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView

import nl.rendaria.wonderfeel.R

/**
 * Looked up on every read, where the plugin caches; an absent view throws here.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.up: View get() = findViewById<View>(R.id.up)!!
val Activity.recycler_view: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_view)!!
val Activity.cancel_search: View get() = findViewById<View>(R.id.cancel_search)!!
val Activity.search: EditText get() = findViewById<EditText>(R.id.search)!!
val Activity.empty: TextView get() = findViewById<TextView>(R.id.empty)!!
