/*
 * Lists the packet type names and declares two contracts. A Transport sends strings, accepts raw
 * byte data and delivers packets to the listener set through setPacketListener. An Emitter sends a
 * packet together with an acknowledgement callback.
 */
package unnamed;

public interface PacketTypes {

    /**
     * Array order maps an index to its name, so index 2 is EVENT and 5 is BINARY_EVENT.
     */
    public static final String[] packetTypes = {"CONNECT", "DISCONNECT", "EVENT", "ACK", "ERROR", "BINARY_EVENT", "BINARY_ACK"};

    public interface Transport {

        public interface PacketListener {

            void onPacket(Packet packet);
        }

        void destroy();

        void send(String data);

        void setPacketListener(PacketListener listener);

        void onData(byte[] data);
    }

    public interface Emitter {

        public interface AckCallback {

            public void call(Object[] args);
        }

        void emit(Packet data, AckCallback callback);
    }
}
