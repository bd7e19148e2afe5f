package com.obrolin.app;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

// The start: React Native's part with the project's real classes, driven by -D properties
// (source, showVideo, isMute, commands). It prints what the view does and asserts nothing.
public class PlayerExample extends ReactHost {
    @Test
    public void run() {
        System.out.println("view manager: " + manager.getName());
        System.out.println("bubbling events: " + manager.getExportedCustomBubblingEventTypeConstants());
        List<Object> props = new ArrayList<>();
        if (System.getProperty("source") != null) {
            props.add("source");
            props.add(System.getProperty("source"));
        }
        for (String flag : new String[] {"showVideo", "isMute"}) {
            if (System.getProperty(flag) != null) {
                props.add(flag);
                props.add(Boolean.parseBoolean(System.getProperty(flag)));
            }
        }
        setProps(props.toArray());
        for (String name : System.getProperty("commands", "").split(",")) {
            if (!name.isEmpty()) {
                command(name);
            }
        }
    }
}
