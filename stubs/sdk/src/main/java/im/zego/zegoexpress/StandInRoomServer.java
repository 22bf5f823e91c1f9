// Stand-in only, not a class of the Zego Express SDK: the room server's stream lists, which the real
// SDK keeps on Zego's servers. Kept in memory for the run. The engine stand-in publishes here; a
// caller on this machine can publish or withdraw another user's stream, as the peer's app would, and
// an engine logged into that room is told through onRoomStreamUpdate.
package im.zego.zegoexpress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

public final class StandInRoomServer {

    private static final Map<String, List<ZegoStream>> rooms = new HashMap<>();

    private StandInRoomServer() {
    }

    public static void addStream(String roomID, String userID, String streamID) {
        ZegoStream stream = new ZegoStream();
        stream.user = new ZegoUser(userID);
        stream.streamID = streamID;
        synchronized (rooms) {
            List<ZegoStream> streams = rooms.get(roomID);
            if (streams == null) {
                streams = new ArrayList<>();
                rooms.put(roomID, streams);
            }
            streams.add(stream);
        }
        ZegoExpressEngine.onServerStreamUpdate(roomID, ZegoUpdateType.ADD, stream);
    }

    public static void removeStream(String roomID, String streamID) {
        ZegoStream removed = null;
        synchronized (rooms) {
            List<ZegoStream> streams = rooms.get(roomID);
            if (streams == null) {
                return;
            }
            for (Iterator<ZegoStream> it = streams.iterator(); it.hasNext(); ) {
                ZegoStream stream = it.next();
                if (stream.streamID.equals(streamID)) {
                    it.remove();
                    removed = stream;
                    break;
                }
            }
        }
        if (removed != null) {
            ZegoExpressEngine.onServerStreamUpdate(roomID, ZegoUpdateType.DELETE, removed);
        }
    }

    /** The streams published in a room now, the engine stand-in's own included. */
    public static List<ZegoStream> getStreams(String roomID) {
        synchronized (rooms) {
            List<ZegoStream> streams = rooms.get(roomID);
            return streams == null ? new ArrayList<>() : new ArrayList<>(streams);
        }
    }
}
