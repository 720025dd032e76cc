// Stand-in for the SDK data types: plain public snake_case fields (Gson-friendly); Group, Member, Alarm, User, Location Parcelable.
package com.ixlanex.slclient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.Objects;

/** Container of the SDK data classes. */
public class Types {

    private static final Gson GSON = new Gson();

    /** A user (account) of the organisation. role 3 = dispatcher. */
    public static class User implements Parcelable {
        public long uid;
        public String account;
        public String name;
        public int role;
        public boolean online;
        public boolean audio_enabled = true;
        public int priority;
        /** Group the user is in now, 0 = none. */
        public long current_gid;
        /** Outside the electronic fence. */
        public boolean over_step;

        public User() {
        }

        protected User(Parcel in) {
            uid = in.readLong();
            account = in.readString();
            name = in.readString();
            role = in.readInt();
            online = in.readInt() != 0;
            audio_enabled = in.readInt() != 0;
            priority = in.readInt();
            current_gid = in.readLong();
            over_step = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uid);
            dest.writeString(account);
            dest.writeString(name);
            dest.writeInt(role);
            dest.writeInt(online ? 1 : 0);
            dest.writeInt(audio_enabled ? 1 : 0);
            dest.writeInt(priority);
            dest.writeLong(current_gid);
            dest.writeInt(over_step ? 1 : 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                return new User[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof User)) return false;
            User u = (User) o;
            return uid == u.uid && role == u.role && online == u.online && audio_enabled == u.audio_enabled
                    && priority == u.priority && current_gid == u.current_gid && over_step == u.over_step
                    && Objects.equals(account, u.account) && Objects.equals(name, u.name);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(uid);
        }

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** A group. type: 0 normal, 1 dispatch, 2 temporary (also single-call groups), 3 area. */
    public static class Group implements Parcelable {
        public long gid;
        public String name;
        public int type;
        /** uid of the creator (temporary groups), 0 otherwise. */
        public long creator;
        /** A temporary group made for a call between two users. */
        public boolean single;
        public int priority;

        public Group() {
        }

        protected Group(Parcel in) {
            gid = in.readLong();
            name = in.readString();
            type = in.readInt();
            creator = in.readLong();
            single = in.readInt() != 0;
            priority = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(gid);
            dest.writeString(name);
            dest.writeInt(type);
            dest.writeLong(creator);
            dest.writeInt(single ? 1 : 0);
            dest.writeInt(priority);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Group> CREATOR = new Creator<Group>() {
            @Override
            public Group createFromParcel(Parcel in) {
                return new Group(in);
            }

            @Override
            public Group[] newArray(int size) {
                return new Group[size];
            }
        };

        public Group copy() {
            return GSON.fromJson(GSON.toJson(this), Group.class);
        }

        /** Same group id. */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Group)) return false;
            return gid == ((Group) o).gid;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(gid);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** A member of a group: the user plus its state in that group. */
    public static class Member implements Parcelable {
        public User user;
        public long gid;
        /** The user is in this group now. */
        public boolean ingroup;
        public boolean audio_enabled = true;
        public int priority;

        public Member() {
        }

        protected Member(Parcel in) {
            if (in.readInt() != 0) {
                user = new User(in);
            }
            gid = in.readLong();
            ingroup = in.readInt() != 0;
            audio_enabled = in.readInt() != 0;
            priority = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(user != null ? 1 : 0);
            if (user != null) {
                user.writeToParcel(dest, flags);
            }
            dest.writeLong(gid);
            dest.writeInt(ingroup ? 1 : 0);
            dest.writeInt(audio_enabled ? 1 : 0);
            dest.writeInt(priority);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Member> CREATOR = new Creator<Member>() {
            @Override
            public Member createFromParcel(Parcel in) {
                return new Member(in);
            }

            @Override
            public Member[] newArray(int size) {
                return new Member[size];
            }
        };

        /** Same content (used to diff refreshed lists). */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Member)) return false;
            Member m = (Member) o;
            return gid == m.gid && ingroup == m.ingroup && audio_enabled == m.audio_enabled && priority == m.priority
                    && Objects.equals(user, m.user);
        }

        @Override
        public int hashCode() {
            return user == null ? 0 : Long.hashCode(user.uid);
        }

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** A reported position (WGS84). */
    public static class Location implements Parcelable {
        public double latitude;
        public double longitude;
        public double altitude;
        public double speed;
        public double accuracy;
        /** Epoch seconds. */
        public long epoch;

        public Location() {
        }

        protected Location(Parcel in) {
            latitude = in.readDouble();
            longitude = in.readDouble();
            altitude = in.readDouble();
            speed = in.readDouble();
            accuracy = in.readDouble();
            epoch = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(latitude);
            dest.writeDouble(longitude);
            dest.writeDouble(altitude);
            dest.writeDouble(speed);
            dest.writeDouble(accuracy);
            dest.writeLong(epoch);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Location> CREATOR = new Creator<Location>() {
            @Override
            public Location createFromParcel(Parcel in) {
                return new Location(in);
            }

            @Override
            public Location[] newArray(int size) {
                return new Location[size];
            }
        };

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** An SOS alarm. status 3 = unhandled, 1 = closed. type 0 = normal, 1 = man-down. */
    public static class Alarm implements Parcelable {
        public static final int STATUS_CLOSED = 1;
        public static final int STATUS_UNHANDLED = 3;

        public long uuid;
        public long gid;
        public long reporter;
        public User reporter_user;
        /** Epoch seconds. */
        public long report_epoch;
        public int status = STATUS_UNHANDLED;
        public int type;
        public Location location = new Location();
        public long closer;
        public long close_epoch;

        public Alarm() {
        }

        protected Alarm(Parcel in) {
            uuid = in.readLong();
            gid = in.readLong();
            reporter = in.readLong();
            if (in.readInt() != 0) {
                reporter_user = new User(in);
            }
            report_epoch = in.readLong();
            status = in.readInt();
            type = in.readInt();
            location = new Location(in);
            closer = in.readLong();
            close_epoch = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(uuid);
            dest.writeLong(gid);
            dest.writeLong(reporter);
            dest.writeInt(reporter_user != null ? 1 : 0);
            if (reporter_user != null) {
                reporter_user.writeToParcel(dest, flags);
            }
            dest.writeLong(report_epoch);
            dest.writeInt(status);
            dest.writeInt(type);
            (location != null ? location : new Location()).writeToParcel(dest, flags);
            dest.writeLong(closer);
            dest.writeLong(close_epoch);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Alarm> CREATOR = new Creator<Alarm>() {
            @Override
            public Alarm createFromParcel(Parcel in) {
                return new Alarm(in);
            }

            @Override
            public Alarm[] newArray(int size) {
                return new Alarm[size];
            }
        };

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** A call invite record. direct "incoming" | "outgoing" (seen from me); response "unprocess" | "accept" | "refuse" | "cancel". */
    public static class Invite {
        public long inviter;
        public long invitee;
        public String inviter_name;
        public String invitee_name;
        public String direct;
        public String response = "unprocess";
        public boolean full_duplex;
        /** Epoch seconds. */
        public long timestamp;

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** A recorded voice file (WAV, 16-bit mono). */
    public static class MediaFile {
        public String path;
        /** Milliseconds. */
        public long duration;
        public long size;
        public int sample_rate;
        public String format = "wav";

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** A message. mode "group" | "session" | "user" | "broadcast"; type "text" | "image" | "audio" | "ptt_audio" | "video" | "location" | "file". */
    public static class Message {
        public long msg_id;
        public String mode;
        public long gid;
        public long session_id;
        public long from_uid;
        public String from_name;
        public long to_uid;
        public String type;
        public String content;
        /** Server file id of a media message, null for text. */
        public String file_id;
        public String file_name;
        public long file_size;
        /** Epoch milliseconds. */
        public long timestamp;

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** A chat session (several users). Times are epoch milliseconds. */
    public static class Session {
        public long session_id;
        public String name;
        public long creator;
        public long[] members = new long[0];
        public long create_time;
        public long update_time;

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    /** A video room / stream: urls to push my video to and to pull the other side's from. */
    public static class VideoRoom {
        public String room_id;
        public long inviter;
        public long invitee;
        public String inviter_name;
        public String push_url;
        public String pull_url;

        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }
}
