package com.vallaria.mhdd.scan;

import io.requery.meta.o;
import io.requery.meta.p;
import io.requery.meta.q;
import io.requery.proxy.PropertyState;
import io.requery.proxy.g;
import io.requery.proxy.j;
import io.requery.proxy.l;
import io.requery.proxy.m;
import io.requery.proxy.u;

/**
 * 清理记录实体，属性通过 requery 代理读写
 */
public class CleanEvent extends ScanItemBase {
    public static final io.requery.meta.l<CleanEvent, Integer> ID;
    public static final o<CleanEvent, String> TEXT;
    public static final o<CleanEvent, String> LINK;
    public static final io.requery.meta.l<CleanEvent, Float> WEIGHT;
    public static final io.requery.meta.l<CleanEvent, Integer> TYPE;
    public static final o<CleanEvent, String> NAME;
    public static final o<CleanEvent, String> DATA;
    public static final io.requery.meta.l<CleanEvent, Long> TOTAL_LENGTH;
    public static final o<CleanEvent, String> PROMPT;
    public static final io.requery.meta.l<CleanEvent, Integer> FILE_COUNT;
    public static final o<CleanEvent, String> APP_NAME;
    public static final o<CleanEvent, String> EXTRA;
    public static final p<CleanEvent> ENTITY_TYPE;
    private PropertyState textState;
    private PropertyState linkState;
    private PropertyState weightState;
    private PropertyState typeState;
    private PropertyState nameState;
    private PropertyState dataState;
    private PropertyState totalLengthState;
    private PropertyState promptState;
    private PropertyState fileCountState;
    private PropertyState appNameState;
    private PropertyState extraState;
    private PropertyState idState;
    /**
     * Each instance has its own proxy, and every getter and setter goes through it. It is
     * transient, so it is left out of Java serialization.
     */
    private final transient g<CleanEvent> proxy = new g<>(this, CleanEvent.ENTITY_TYPE);

    static {
        // The int id attribute supplies both boxed and primitive accessors. Primitive reads and
        // writes can then skip boxing.
        ID = new io.requery.meta.b_2<CleanEvent, Integer>("id", int.class).v0(new l<CleanEvent>() {
            @Override
            public Integer get(CleanEvent event) {
                return event.id;
            }

            @Override
            public int j(CleanEvent event) {
                return event.id;
            }

            @Override
            public void l(CleanEvent event, Integer value) {
                event.id = value;
            }

            @Override
            public void c(CleanEvent event, int value) {
                event.id = value;
            }
        }).w0("id").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.idState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.idState = state;
            }
        }).s0(true).r0(true).y0(true).t0(false).u0(false).z0(false).p0();
        TEXT = new io.requery.meta.b_2<CleanEvent, String>("text", String.class).v0(new u<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.text;
            }

            @Override
            public void l(CleanEvent event, String value) {
                event.text = value;
            }
        }).w0("text").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.textState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.textState = state;
            }
        }).r0(false).y0(false).t0(false).u0(true).z0(false).q0();
        LINK = new io.requery.meta.b_2<CleanEvent, String>("link", String.class).v0(new u<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.link;
            }

            @Override
            public void l(CleanEvent event, String value) {
                event.link = value;
            }
        }).w0("link").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.linkState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.linkState = state;
            }
        }).r0(false).y0(false).t0(false).u0(true).z0(false).q0();
        // weight has no getter or setter in this class. It is reached only through this
        // attribute's accessors.
        WEIGHT = new io.requery.meta.b_2<CleanEvent, Float>("weight", float.class).v0(new j<CleanEvent>() {
            @Override
            public Float get(CleanEvent event) {
                return event.weight;
            }

            @Override
            public float k(CleanEvent event) {
                return event.weight;
            }

            @Override
            public void l(CleanEvent event, Float value) {
                event.weight = value;
            }

            @Override
            public void f(CleanEvent event, float value) {
                event.weight = value;
            }
        }).w0("weight").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.weightState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.weightState = state;
            }
        }).r0(false).y0(false).t0(false).u0(false).z0(false).p0();
        TYPE = new io.requery.meta.b_2<CleanEvent, Integer>("type", int.class).v0(new l<CleanEvent>() {
            @Override
            public Integer get(CleanEvent event) {
                return event.type;
            }

            @Override
            public int j(CleanEvent event) {
                return event.type;
            }

            @Override
            public void l(CleanEvent event, Integer value) {
                event.type = value;
            }

            @Override
            public void c(CleanEvent event, int value) {
                event.type = value;
            }
        }).w0("type").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.typeState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.typeState = state;
            }
        }).r0(false).y0(false).t0(false).u0(false).z0(false).p0();
        NAME = new io.requery.meta.b_2<CleanEvent, String>("name", String.class).v0(new u<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.name;
            }

            @Override
            public void l(CleanEvent event, String value) {
                event.name = value;
            }
        }).w0("name").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.nameState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.nameState = state;
            }
        }).r0(false).y0(false).t0(false).u0(true).z0(false).q0();
        DATA = new io.requery.meta.b_2<CleanEvent, String>("data", String.class).v0(new u<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.data;
            }

            @Override
            public void l(CleanEvent event, String value) {
                event.data = value;
            }
        }).w0("data").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.dataState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.dataState = state;
            }
        }).r0(false).y0(false).t0(false).u0(true).z0(false).q0();
        TOTAL_LENGTH = new io.requery.meta.b_2<CleanEvent, Long>("totalLength", long.class).v0(new m<CleanEvent>() {
            @Override
            public Long get(CleanEvent event) {
                return event.totalLength;
            }

            @Override
            public long b(CleanEvent event) {
                return event.totalLength;
            }

            @Override
            public void l(CleanEvent event, Long value) {
                event.totalLength = value;
            }

            @Override
            public void i(CleanEvent event, long value) {
                event.totalLength = value;
            }
        }).w0("totalLength").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.totalLengthState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.totalLengthState = state;
            }
        }).r0(false).y0(false).t0(false).u0(false).z0(false).p0();
        PROMPT = new io.requery.meta.b_2<CleanEvent, String>("prompt", String.class).v0(new u<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.prompt;
            }

            @Override
            public void l(CleanEvent event, String value) {
                event.prompt = value;
            }
        }).w0("prompt").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.promptState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.promptState = state;
            }
        }).r0(false).y0(false).t0(false).u0(true).z0(false).q0();
        FILE_COUNT = new io.requery.meta.b_2<CleanEvent, Integer>("fileCount", int.class).v0(new l<CleanEvent>() {
            @Override
            public Integer get(CleanEvent event) {
                return event.fileCount;
            }

            @Override
            public int j(CleanEvent event) {
                return event.fileCount;
            }

            @Override
            public void l(CleanEvent event, Integer value) {
                event.fileCount = value;
            }

            @Override
            public void c(CleanEvent event, int value) {
                event.fileCount = value;
            }
        }).w0("fileCount").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.fileCountState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.fileCountState = state;
            }
        }).r0(false).y0(false).t0(false).u0(false).z0(false).p0();
        APP_NAME = new io.requery.meta.b_2<CleanEvent, String>("appName", String.class).v0(new u<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.appName;
            }

            @Override
            public void l(CleanEvent event, String value) {
                event.appName = value;
            }
        }).w0("appName").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.appNameState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.appNameState = state;
            }
        }).r0(false).y0(false).t0(false).u0(true).z0(false).q0();
        EXTRA = new io.requery.meta.b_2<CleanEvent, String>("extra", String.class).v0(new u<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.extra;
            }

            @Override
            public void l(CleanEvent event, String value) {
                event.extra = value;
            }
        }).w0("extra").x0(new u<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.extraState;
            }

            @Override
            public void l(CleanEvent event, PropertyState state) {
                event.extraState = state;
            }
        }).r0(false).y0(false).t0(false).u0(true).z0(false).q0();
        // The factory gives the proxy a fresh CleanEvent, and the mapping function gives it the
        // instance's own proxy. Every attribute built above is registered here.
        ENTITY_TYPE = new q<>(CleanEvent.class, "CleanEvent").f(ScanItemBase.class).g(true).i(false).m(false).n(false).o(false)
                .h(new io.requery.util.g.c_2<CleanEvent>() {
            @Override
            public CleanEvent get() {
                return new CleanEvent();
            }
        }).k(new io.requery.util.g.a<CleanEvent, g<CleanEvent>>() {
            @Override
            public g<CleanEvent> apply(CleanEvent event) {
                return event.proxy;
            }
        }).a(TOTAL_LENGTH).a(DATA).a(EXTRA).a(PROMPT).a(APP_NAME).a(LINK).a(TEXT).a(ID).a(WEIGHT).a(TYPE).a(FILE_COUNT).a(NAME).d();
    }

    /**
     * Values are read through the proxy and not from the field, so the proxy can supply or track
     * the value.
     */
    public String getExtra() {
        return proxy.n(EXTRA);
    }

    public int getFileCount() {
        // The boxed value from the proxy is unboxed, so a null stored for this attribute would
        // throw here.
        return proxy.n(FILE_COUNT).intValue();
    }

    public int getId() {
        return proxy.n(ID).intValue();
    }

    public long getTotalLength() {
        return proxy.n(TOTAL_LENGTH).longValue();
    }

    public int getType() {
        return proxy.n(TYPE).intValue();
    }

    /**
     * Setters write through the proxy so it sees the change. Assigning the inherited field
     * directly would bypass it.
     */
    public void setAppName(String appName) {
        proxy.D(APP_NAME, appName);
    }

    public void setData(String data) {
        proxy.D(DATA, data);
    }

    public void setExtra(String extra) {
        proxy.D(EXTRA, extra);
    }

    public void setFileCount(int fileCount) {
        proxy.D(FILE_COUNT, fileCount);
    }

    public void setLink(String link) {
        proxy.D(LINK, link);
    }

    public void setName(String name) {
        proxy.D(NAME, name);
    }

    public void setPrompt(String prompt) {
        proxy.D(PROMPT, prompt);
    }

    public void setTotalLength(long totalLength) {
        proxy.D(TOTAL_LENGTH, totalLength);
    }

    public void setType(int type) {
        proxy.D(TYPE, type);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing are both handed to the proxy, so the two always agree.
        return obj instanceof CleanEvent && ((CleanEvent) obj).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        return proxy.hashCode();
    }

    @Override
    public String toString() {
        return proxy.toString();
    }

    public String getAppName() {
        return proxy.n(APP_NAME);
    }
}
