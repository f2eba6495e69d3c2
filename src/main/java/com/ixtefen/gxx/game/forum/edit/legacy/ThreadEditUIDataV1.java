/*
 * Immutable snapshot of a thread being edited: type, forum and thread ids, title, content, link,
 * and image and video lists. It can travel between screens as a Parcelable, as the
 * EXTRA_THREAD_EDIT_DATA extra does. Instances come from the Builder, which starts empty or from
 * an existing instance so a few fields can be changed, or from a Parcel through CREATOR.
 */
package com.ixtefen.gxx.game.forum.edit.legacy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ThreadEditUIDataV1 implements Parcelable {
  public final int type;
  public final long forumId;
  public final long threadId;
  public final String title;
  public final String content;
  public final String link;
  /**
   * The fields are final, but the lists are shared references, so later changes to a list passed
   * to setImages or setVideos show through here.
   */
  public final List<String> images;
  public final List<String> videos;

  private ThreadEditUIDataV1(Builder builder) {
    type = builder.type;
    forumId = builder.forumId;
    threadId = builder.threadId;
    title = builder.title;
    content = builder.content;
    link = builder.link;
    images = builder.images;
    videos = builder.videos;
  }

  /**
   * Reads in exactly the order writeToParcel writes. A new field must be added at the same
   * position in both, or every later value is read into the wrong field.
   */
  protected ThreadEditUIDataV1(Parcel in) {
    type = in.readInt();
    forumId = in.readLong();
    threadId = in.readLong();
    title = in.readString();
    content = in.readString();
    link = in.readString();
    images = in.createStringArrayList();
    videos = in.createStringArrayList();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type);
    dest.writeLong(forumId);
    dest.writeLong(threadId);
    dest.writeString(title);
    dest.writeString(content);
    dest.writeString(link);
    dest.writeStringList(images);
    dest.writeStringList(videos);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no file descriptors are written.
    return 0;
  }

  public static final Creator<ThreadEditUIDataV1> CREATOR = new Creator<ThreadEditUIDataV1>() {
    @Override
    public ThreadEditUIDataV1 createFromParcel(Parcel in) {
      return new ThreadEditUIDataV1(in);
    }

    @Override
    public ThreadEditUIDataV1[] newArray(int size) {
      return new ThreadEditUIDataV1[size];
    }
  };

  public static class Builder {
    private int type;
    private long forumId;
    private long threadId;
    private String title;
    private String content;
    private String link;
    private List<String> images;
    private List<String> videos;

    /**
     * Starts with type 0, both ids 0, and all strings and lists null.
     */
    public Builder() {
    }

    /**
     * Copies the field values, but the image and video lists are shared with src, not duplicated.
     */
    public Builder(ThreadEditUIDataV1 src) {
      type = src.type;
      forumId = src.forumId;
      threadId = src.threadId;
      title = src.title;
      content = src.content;
      link = src.link;
      images = src.images;
      videos = src.videos;
    }

    public Builder setType(int type) {
      this.type = type;
      return this;
    }

    public Builder setForumId(long forumId) {
      this.forumId = forumId;
      return this;
    }

    public Builder setThreadId(long threadId) {
      this.threadId = threadId;
      return this;
    }

    public Builder setTitle(String title) {
      this.title = title;
      return this;
    }

    public Builder setContent(String content) {
      this.content = content;
      return this;
    }

    public Builder setLink(String link) {
      this.link = link;
      return this;
    }

    public Builder setImages(List<String> images) {
      this.images = images;
      return this;
    }

    public Builder setVideos(List<String> videos) {
      this.videos = videos;
      return this;
    }

    /**
     * The builder stays usable after build, and any list set on it is shared by every instance
     * built from it.
     */
    public ThreadEditUIDataV1 build() {
      return new ThreadEditUIDataV1(this);
    }
  }
}
