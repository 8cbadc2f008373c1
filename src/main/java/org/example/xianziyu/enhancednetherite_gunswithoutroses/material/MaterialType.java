/*
 * Lists ten materials, each with a lowercase key that fromString matches exactly. fromString
 * returns null rather than throwing for unknown or differently cased input.
 */
package org.example.xianziyu.enhancednetherite_gunswithoutroses.material;

public enum MaterialType {
    CORRUPT("corrupt"),
    ECHO("echo"),
    ENDER("ender"),
    FEATHER("feather"),
    FIRE("fire"),
    GOLD("gold"),
    PHANTOM("phantom"),
    POISON("poison"),
    WATER("water"),
    WITHER("wither");

    private final String name;

    MaterialType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static MaterialType fromString(String s) {
        for (MaterialType t : values()) {
            if (t.name.equals(s)) return t;
        }
        return null;
    }
}
