/*
 * Binds a user row: the avatar is loaded through Glide as a bitmap, center-cropped and then passed
 * through CircleTransform. The row also shows the user's name and a logged-in warning.
 */
package nl.rendaria.ui.viewholder;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import nl.rendaria.app.databinding.ListItemUserBinding;
import nl.rendaria.model.sync.User;
import nl.rendaria.util.CircleTransform;
import nl.rendaria.wonderfeel.R;

public class UserViewHolder extends DataBindingBaseViewHolder<User, ListItemUserBinding> {

    public UserViewHolder(ViewGroup parent) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_user, parent, false));
    }

    @Override
    public void bind(User item) {
        // The request is tied to the root view's context, and the transforms run in order, crop
        // first and then CircleTransform.
        Glide.with(binding.getRoot().getContext()).load(item.avatar).asBitmap().centerCrop().transform(new CircleTransform(binding.getRoot().getContext())).into(binding.userPicture);
        binding.userName.setText(item.name);
        // The app_name string is substituted into the user_logged_in_warning format string.
        binding.loggedInWarning.setText(binding.getRoot().getResources().getString(R.string.user_logged_in_warning, binding.getRoot().getResources().getString(R.string.app_name)));
    }
}
