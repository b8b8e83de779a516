/*
 * Lists feedback media items with a thumbnail and an upload overlay for each. A full bind loads
 * the item's image through Glide. For videos it chooses the cover or the sample frame; for other
 * items it chooses the uploaded URL or the local path. A bind with UploadItem payloads updates
 * only the overlay: the payload's count picks which of the progress and failed groups is visible,
 * and its index is shown as the percent. Delete and retry listeners are attached once, when each
 * holder is created.
 */
package app.ui.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.donner.viewbinding.MediaItemBinding;
import app.model.UploadItem;
import app.user.ui.MultiClickListener;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.garlavio.control.R;
import com.garlavio.ui.views.YYConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;

import media.MediaItem;

import java.util.List;

import kotlin.Unit;

import ui.clicks.ItemClickListener;

public final class MediaAdapter extends RecyclerView.Adapter {
    public final List<MediaItem> mediaItems;
    public final Function1<MediaItem, Unit> onDeleteClick;
    public final Function1<MediaItem, Unit> onRetryClick;

    @Override
    public final int getItemCount() {
        return this.mediaItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_feedback_media_item, parent, false);
        // Each required child is looked up in turn, and viewId is set just before each lookup so
        // the thrown exception names the first one missing. failed_view, progress_bg,
        // progress_layout and upload_failed_tips must exist but are not kept in the binding.
        int viewId = R.id.delete;
        AppCompatImageView delete = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.delete);
        if (delete != null) {
            viewId = R.id.failed_view;
            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.failed_view) != null) {
                viewId = R.id.image;
                AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image);
                if (image != null) {
                    viewId = R.id.progress_bar;
                    CircleProgressBar progressCircle = (CircleProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
                    if (progressCircle != null) {
                        viewId = R.id.progress_bg;
                        if (ViewBindings.findChildViewById(view, R.id.progress_bg) != null) {
                            viewId = R.id.progress_group;
                            Group progressGroup = (Group) ViewBindings.findChildViewById(view, R.id.progress_group);
                            if (progressGroup != null) {
                                viewId = R.id.progress_layout;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.progress_layout) != null) {
                                    viewId = R.id.progress_number;
                                    TextView progressNumber = (TextView) ViewBindings.findChildViewById(view, R.id.progress_number);
                                    if (progressNumber != null) {
                                        viewId = R.id.upload_again;
                                        AppCompatImageView uploadAgain = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.upload_again);
                                        if (uploadAgain != null) {
                                            viewId = R.id.upload_failed_group;
                                            Group uploadFailedGroup = (Group) ViewBindings.findChildViewById(view, R.id.upload_failed_group);
                                            if (uploadFailedGroup != null) {
                                                viewId = R.id.upload_failed_tips;
                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.upload_failed_tips) != null) {
                                                    MediaItemBinding holder = new MediaItemBinding((YYConstraintLayout) view, delete, image, progressCircle, progressGroup, progressNumber, uploadAgain, uploadFailedGroup);
                                                    return (RecyclerView.ViewHolder) (this.new MediaViewHolder(holder));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MediaViewHolder) holder).binding.progressBar.setStyle(2);
        MediaItem mediaItem = (MediaItem) mediaItems.get(position);
        // Videos show coverUrl, falling back to the preview frame (sampleFrame) when it is empty.
        if (mediaItem.isVideo()) {
            final YYConstraintLayout root = ((MediaViewHolder) holder).binding.root;
            // Glide.with(root) ties the load to the row's view, and calling into() on a recycled
            // image view replaces that view's earlier request.
            final RequestManager bindingAdapter = Glide.with(root);
            String url = TextUtils.isEmpty(mediaItem.coverUrl) ? mediaItem.sampleFrame : mediaItem.coverUrl;
            // The placeholder stays in the image view until the load finishes.
            bindingAdapter.load(url).placeholder(R.drawable.ic_banner_placeholder).into(((MediaViewHolder) holder).binding.image);
        } else {
            final YYConstraintLayout root = ((MediaViewHolder) holder).binding.root;
            final RequestManager imageAdapters = Glide.with(root);
            String url;
            // fall back to the second source when the first one is empty
            if (mediaItem.isVideo()) {
                if (TextUtils.isEmpty(mediaItem.coverUrl)) {
                    url = mediaItem.sampleFrame;
                } else {
                    url = mediaItem.coverUrl;
                }
            } else if (TextUtils.isEmpty(mediaItem.uploadedUrl)) {
                // TextUtils.isEmpty treats null and empty alike, so a missing uploaded url falls
                // back to the local path.
                url = mediaItem.path;
            } else {
                url = mediaItem.uploadedUrl;
            }

            imageAdapters.load(url).placeholder(R.drawable.ic_banner_placeholder).into(((MediaViewHolder) holder).binding.image);
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        // An empty payload list means a full rebind. Otherwise only the upload overlay changes and
        // the thumbnail is left alone.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);

        }
        else {
            final Object[] itemSet = payloads.toArray();
            int size = itemSet.length;
            int i = 0;

            while (i < size) {
                final Object element = itemSet[i];
                MediaItem item = (MediaItem) mediaItems.get(position);
                ViewGroup.LayoutParams layoutParams = viewHolder.binding.root.getLayoutParams();
                // Setting the same layout params back makes the root request a new layout pass.
                // This happens for every payload, even one that is not an UploadItem.
                viewHolder.binding.root.setLayoutParams((ViewGroup.LayoutParams) layoutParams);
                // Payloads of any other type change nothing else.
                if (element instanceof UploadItem) {
                    item = (MediaItem) mediaItems.get(position);
                    final int count = ((UploadItem) element).count;
                    // the upload status decides which group is shown
                    switch (count) {
                        // Count 1 only resets the text to 0%; which groups are visible stays as it
                        // was.
                        case 1: {
                            viewHolder.binding.progressNumber.setText((CharSequence) "0%");
                            break;
                        }
                        case 2: {
                            // 8 and 0 are View.GONE and View.VISIBLE. For example, index 42 sets
                            // the bar to 42 and the text to 42%.
                            viewHolder.binding.uploadFailedGroup.setVisibility(8);
                            viewHolder.binding.progressGroup.setVisibility(0);
                            viewHolder.binding.progressBar.setProgress(((UploadItem)element).index);

                            viewHolder.binding.progressNumber.setText((new StringBuilder())
                                    .append(((UploadItem)element).index)
                                    .append('%').toString());
                            break;
                        }
                        case 4: {
                            // Count 4 shows the failed group and then falls through to hide the
                            // progress group as well. Count 3 hides the progress group but leaves
                            // the failed group as it was.
                            viewHolder.binding.uploadFailedGroup.setVisibility(0);
                        }
                        // fall through
                        case 3: {
                            viewHolder.binding.progressGroup.setVisibility(8);
                            break;
                        }
                        // Any other count leaves the overlay unchanged.
                        default: {
                        }
                    }
                }
                i++;
            }
        }
    }

    /**
     * The list is kept by reference, not copied, so the caller's later changes to it show up on
     * the next bind.
     */
    public MediaAdapter(final List<MediaItem> list, final Function1<? super MediaItem, Unit> onDeleteClick, final Function1<? super MediaItem, Unit> onRetryClick) {
        super();
        this.mediaItems = list;
        // The casts only narrow the wildcard so the fields hold Function1<MediaItem, Unit>; a
        // function that takes a supertype of MediaItem also takes a MediaItem.
        this.onDeleteClick = (Function1<MediaItem, Unit>) onDeleteClick;
        this.onRetryClick = (Function1<MediaItem, Unit>) onRetryClick;
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {
        public final static int initFlag = 0;

        public final MediaItemBinding binding;

        public MediaViewHolder(MediaItemBinding binding) {
            super((YYConstraintLayout) binding.root);
            this.binding = binding;
            // Both listeners are created once per holder, from the holder and the adapter, not on
            // every bind.
            binding.delete.setOnClickListener(new ItemClickListener(this, MediaAdapter.this, 4));
            binding.uploadAgain.setOnClickListener(new MultiClickListener(this, MediaAdapter.this, 5));
        }
    }
}
