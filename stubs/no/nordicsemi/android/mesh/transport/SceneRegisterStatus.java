// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh.transport;

public class SceneRegisterStatus extends MeshMessage {
    public static final int OP_CODE = 0x8245;
    final int srcAddress;
    final int currentScene;

    public SceneRegisterStatus(int srcAddress, int currentScene) {
        this.srcAddress = srcAddress;
        this.currentScene = currentScene;
        this.mMessage.src = srcAddress;
        java.io.ByteArrayOutputStream p = new java.io.ByteArrayOutputStream();
        // Only current scene; the library's status also has status code and scene list.
        p.write(currentScene & 0xFF); p.write((currentScene >> 8) & 0xFF);
        this.mParameters = p.toByteArray();
    }

    @Override
    public int getOpCode() { return OP_CODE; }

    public int getSrcAddress() { return srcAddress; }

    public int getCurrentScene() { return currentScene; }
}
