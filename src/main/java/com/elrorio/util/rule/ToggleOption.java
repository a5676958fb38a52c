package com.elrorio.util.rule;

import com.elrorio.util.Preconditions;

public class ToggleOption implements Rule {

    private final String name;
    private final boolean required;
    private boolean active;

    @Override
    public String toString() {
        return messages[1] + name + "" + messages[0] + required + messages[2] + active + "";
    }

    public ToggleOption(String name, boolean required) {
        this(name, required, false);
    }

    public ToggleOption(String name, boolean required, boolean active) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        this.required = required;
        this.active = active;
    }

    public ToggleOption(ToggleOption other) {
        this(other.name, other.required, other.active);
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void deactivate() {
        active = false;
    }

    public String getName() {
        return name;
    }

    public boolean isRequired() {
        return required;
    }

    public void activate() {
        active = true;
    }

    public ToggleOption copy() {
        return new ToggleOption(this);
    }

    private static final String[] messages;

    // decodes the message table
    static {
        String[] ss = new String[3];
        String data = "";
        int length = '\u000b';
        int start = 0;
        int index = 0;
        while (true) {
            int end = start + length;
            char ac[] = data.substring(start, end).toCharArray();
            for (int l = 0; l < ac.length; l++) {
                char c = ac[l];
                switch (l % 7) {
                    case 0:
                        c = (char) (c ^ 0x7c ^ 0x75);
                        break;

                    case 1:
                        c = (char) (c ^ 0x7c ^ 0x1e);
                        break;

                    case 2:
                        c = (char) (c ^ 0x7c ^ 0x9);
                        break;

                    case 3:
                        c = (char) (c ^ 0x7c ^ 0x48);
                        break;

                    case 4:
                        c = (char) (c ^ 0x7c ^ 0x77);
                        break;

                    case 5:
                        c = (char) (c ^ 0x7c ^ 0x4d);
                        break;

                    default:
                        c = (char) (c ^ 0x7c ^ 0x27);
                        break;
                }
                ac[l] = c;
            }
            ss[index++] = (new String(ac)).intern();
            if (end >= 43) {
                break;
            }
            length = data.charAt(end);
            start = end + 1;
        }
        messages = ss;
    }
}
