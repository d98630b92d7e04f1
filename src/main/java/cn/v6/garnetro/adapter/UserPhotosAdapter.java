/*
 * Shows the profile photo wall as a RecyclerView: one photo cell per cover, then one upload cell
 * while fewer than MAX_PHOTOS covers are held. setData copies the given covers into the adapter's
 * own list, and getItemCount and getItemViewType together put the upload cell at the index just
 * past the last photo. Taps on the upload cell, taps on a photo's delete view and long presses on
 * a photo all go to the UserPhotoCallback from setCallback, and nothing happens while none is set.
 */
package cn.v6.garnetro.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.v6.garnetro.R;
import cn.v6.garnetro.bean.radio.NewUserProfileBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo wall of the profile editor: up to 10 photos (long press to drag, delete icon to remove)
 * followed by an "add" slot while there is room.
 */
public class UserPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cap used only to decide whether the upload cell is shown; setData does not trim a longer
     * list.
     */
    public static final int MAX_PHOTOS = 10;
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_UPLOAD = 1;

    private final Context context;
    /**
     * Owned by the adapter and filled by copying in setData, so later changes to the caller's list
     * do not show here.
     */
    private final List<NewUserProfileBean.Covers> photos = new ArrayList<>();
    private UserPhotoCallback callback;

    public UserPhotosAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(UserPhotoCallback callback) {
        this.callback = callback;
    }

    public void setData(List<NewUserProfileBean.Covers> covers) {
        photos.clear();
        if (covers != null) {
            photos.addAll(covers);
        }
        notifyDataSetChanged();
    }

    /** The adapter's own photo list (reordered in place by dragging). */
    public List<NewUserProfileBean.Covers> getPhotosData() {
        // Returns the field itself, so a caller that moves items in it changes what later binds
        // show.
        return photos;
    }

    @Override
    public int getItemCount() {
        // With 3 photos this gives 4 cells, the last being the upload cell; with 10 or more it
        // gives just the photos and no upload cell.
        return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Index photos.size() is the upload cell; getItemCount only asks for that index when there
        // is room.
        return position < photos.size() ? TYPE_PHOTO : TYPE_UPLOAD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_UPLOAD) {
            return new UploadPhotoHolder(inflater.inflate(R.layout.item_user_photo_upload, parent, false));
        }
        return new UserPhotosHolder(inflater.inflate(R.layout.item_user_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UploadPhotoHolder) {
            // Listeners are set on every bind because holders are reused for other positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onClickUploadPhoto();
                    }
                }
            });
            return;
        }
        final UserPhotosHolder photoHolder = (UserPhotosHolder) holder;
        // Captured as final so the delete listener reports the id and photo of the cover bound
        // now.
        final NewUserProfileBean.Covers cover = photos.get(position);
        photoHolder.photo.setImageURI(cover.getPhoto());
        photoHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickDetelePhoto(cover.getId(), cover.getPhoto());
                }
            }
        });
        photoHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (callback != null) {
                    callback.startDrag(photoHolder);
                }
                // Returns true to mark the long press as handled, also when no callback is set.
                return true;
            }
        });
    }

    public static class UserPhotosHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView photo;
        final View delete;

        UserPhotosHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.iv_user_photo);
            delete = itemView.findViewById(R.id.iv_user_photo_delete);
        }
    }

    public static class UploadPhotoHolder extends RecyclerView.ViewHolder {
        UploadPhotoHolder(View itemView) {
            super(itemView);
        }
    }

    public interface UserPhotoCallback {
        void startDrag(UserPhotosHolder viewHolder);

        void onClickDetelePhoto(String photoId, String url);

        void onClickUploadPhoto();
    }
}
