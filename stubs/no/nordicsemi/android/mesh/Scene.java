// Stand-in for the Nordic nRF Mesh library (no.nordicsemi.android.mesh, not served): only what the app calls.
package no.nordicsemi.android.mesh;

import java.util.ArrayList;
import java.util.List;

public class Scene {
    private final int number;
    private String name;
    private final List<Integer> addresses = new ArrayList<>();

    public Scene(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() { return number; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<Integer> getAddresses() { return addresses; }
}
