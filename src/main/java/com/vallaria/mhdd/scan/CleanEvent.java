/*
 * Maps one clean record onto a requery entity type whose attributes read and write the
 * package-private fields declared in ScanItemBase. The static block builds one attribute per
 * field. Each attribute pairs a value accessor with an accessor for its own PropertyState field,
 * and the block then assembles ENTITY_TYPE from all of them. Every instance owns an EntityProxy
 * bound to ENTITY_TYPE, and all public getters and setters go through that proxy rather than the
 * fields. equals, hashCode and toString delegate to the same proxy, so identity and text both
 * follow the proxy's view of the entity.
 */
package com.vallaria.mhdd.scan;

import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.PropertyState;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.FloatProperty;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;

/**
 * 清理记录实体，属性通过 requery 代理读写
 */
public class CleanEvent extends ScanItemBase {
    /**
     * Key attribute. The builder marks it generated and read-only, so the store supplies its value
     * on insert, and this class exposes a getter but no setter for it.
     */
    public static final io.requery.meta.NumericAttribute<CleanEvent, Integer> ID;
    /**
     * The String attributes are declared nullable, matching backing fields that stay null until a
     * setter or the store fills them.
     */
    public static final StringAttribute<CleanEvent, String> TEXT;
    public static final StringAttribute<CleanEvent, String> LINK;
    /**
     * Numeric attributes are declared non-nullable because ScanItemBase backs them with primitive
     * fields, which cannot hold null.
     */
    public static final io.requery.meta.NumericAttribute<CleanEvent, Float> WEIGHT;
    public static final io.requery.meta.NumericAttribute<CleanEvent, Integer> TYPE;
    public static final StringAttribute<CleanEvent, String> NAME;
    public static final StringAttribute<CleanEvent, String> DATA;
    public static final io.requery.meta.NumericAttribute<CleanEvent, Long> TOTAL_LENGTH;
    public static final StringAttribute<CleanEvent, String> PROMPT;
    public static final io.requery.meta.NumericAttribute<CleanEvent, Integer> FILE_COUNT;
    public static final StringAttribute<CleanEvent, String> APP_NAME;
    public static final StringAttribute<CleanEvent, String> EXTRA;
    /**
     * Assigned last in the static block, because building the type registers every attribute
     * constant and each one must already be non-null.
     */
    public static final Type<CleanEvent> ENTITY_TYPE;
    /**
     * One state slot per attribute. They are reached only through the PropertyState accessors
     * registered on each attribute, so the proxy can keep per-attribute load and modification
     * state inside this instance instead of in a separate map.
     */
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
     * Per-instance proxy. transient keeps it out of Java serialization. Its initializer reads
     * ENTITY_TYPE, which is already assigned because class initialization, including the static
     * block, finishes before the first instance is constructed.
     */
    private final transient EntityProxy<CleanEvent> proxy = new EntityProxy<>(this, CleanEvent.ENTITY_TYPE);

    static {
        // Every attribute is built the same way. The builder gets the attribute name and Java
        // type, setProperty supplies direct access to the inherited field, setPropertyState
        // supplies the matching state slot, and the flags fix key, generation, read-only,
        // laziness, nullability and uniqueness before the build call.
        ID = new io.requery.meta.AttributeBuilder<CleanEvent, Integer>("id", int.class).setProperty(new IntProperty<CleanEvent>() {
            @Override
            public Integer get(CleanEvent event) {
                return event.id;
            }

            // The primitive accessor pair lets requery read and write the int without boxing. Both
            // the boxed and the primitive path touch the same inherited field.
            @Override
            public int getInt(CleanEvent event) {
                return event.id;
            }

            @Override
            public void set(CleanEvent event, Integer value) {
                // Unboxing here means a null Integer would throw NullPointerException, which
                // matches this attribute being declared non-nullable.
                event.id = value;
            }

            @Override
            public void setInt(CleanEvent event, int value) {
                event.id = value;
            }
        }).setPropertyName("id").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                // Returns the slot the proxy last stored for id. It is null until the proxy sets
                // it.
                return event.idState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.idState = state;
            }
        }).setKey(true).setGenerated(true).setReadOnly(true).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // text, link, name, data, prompt, appName and extra all use this plain Property form. They
        // carry boxed Strings with no primitive accessors and are nullable and not lazy.
        TEXT = new io.requery.meta.AttributeBuilder<CleanEvent, String>("text", String.class).setProperty(new Property<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.text;
            }

            @Override
            public void set(CleanEvent event, String value) {
                event.text = value;
            }
        }).setPropertyName("text").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.textState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.textState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        LINK = new io.requery.meta.AttributeBuilder<CleanEvent, String>("link", String.class).setProperty(new Property<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.link;
            }

            @Override
            public void set(CleanEvent event, String value) {
                event.link = value;
            }
        }).setPropertyName("link").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.linkState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.linkState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // float.class selects a FloatProperty, so requery can use getFloat and setFloat on the
        // primitive field alongside the boxed get and set.
        WEIGHT = new io.requery.meta.AttributeBuilder<CleanEvent, Float>("weight", float.class).setProperty(new FloatProperty<CleanEvent>() {
            @Override
            public Float get(CleanEvent event) {
                return event.weight;
            }

            @Override
            public float getFloat(CleanEvent event) {
                return event.weight;
            }

            @Override
            public void set(CleanEvent event, Float value) {
                event.weight = value;
            }

            @Override
            public void setFloat(CleanEvent event, float value) {
                event.weight = value;
            }
        }).setPropertyName("weight").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.weightState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.weightState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        // Same int pattern as id, but the value is writable, not generated and not a key, so
        // setType can change it.
        TYPE = new io.requery.meta.AttributeBuilder<CleanEvent, Integer>("type", int.class).setProperty(new IntProperty<CleanEvent>() {
            @Override
            public Integer get(CleanEvent event) {
                return event.type;
            }

            @Override
            public int getInt(CleanEvent event) {
                return event.type;
            }

            @Override
            public void set(CleanEvent event, Integer value) {
                event.type = value;
            }

            @Override
            public void setInt(CleanEvent event, int value) {
                event.type = value;
            }
        }).setPropertyName("type").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.typeState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.typeState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        NAME = new io.requery.meta.AttributeBuilder<CleanEvent, String>("name", String.class).setProperty(new Property<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.name;
            }

            @Override
            public void set(CleanEvent event, String value) {
                event.name = value;
            }
        }).setPropertyName("name").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.nameState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.nameState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        DATA = new io.requery.meta.AttributeBuilder<CleanEvent, String>("data", String.class).setProperty(new Property<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.data;
            }

            @Override
            public void set(CleanEvent event, String value) {
                event.data = value;
            }
        }).setPropertyName("data").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.dataState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.dataState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // long.class selects a LongProperty. The backing field starts at 0 in ScanItemBase, so a
        // fresh instance reports a total of 0 until setTotalLength is called.
        TOTAL_LENGTH = new io.requery.meta.AttributeBuilder<CleanEvent, Long>("totalLength", long.class).setProperty(new LongProperty<CleanEvent>() {
            @Override
            public Long get(CleanEvent event) {
                return event.totalLength;
            }

            @Override
            public long getLong(CleanEvent event) {
                return event.totalLength;
            }

            @Override
            public void set(CleanEvent event, Long value) {
                event.totalLength = value;
            }

            @Override
            public void setLong(CleanEvent event, long value) {
                event.totalLength = value;
            }
        }).setPropertyName("totalLength").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.totalLengthState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.totalLengthState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        PROMPT = new io.requery.meta.AttributeBuilder<CleanEvent, String>("prompt", String.class).setProperty(new Property<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.prompt;
            }

            @Override
            public void set(CleanEvent event, String value) {
                event.prompt = value;
            }
        }).setPropertyName("prompt").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.promptState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.promptState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Integer count backed by a field initialised to 0 in ScanItemBase, so an unset count
        // reads as 0, not null.
        FILE_COUNT = new io.requery.meta.AttributeBuilder<CleanEvent, Integer>("fileCount", int.class).setProperty(new IntProperty<CleanEvent>() {
            @Override
            public Integer get(CleanEvent event) {
                return event.fileCount;
            }

            @Override
            public int getInt(CleanEvent event) {
                return event.fileCount;
            }

            @Override
            public void set(CleanEvent event, Integer value) {
                event.fileCount = value;
            }

            @Override
            public void setInt(CleanEvent event, int value) {
                event.fileCount = value;
            }
        }).setPropertyName("fileCount").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.fileCountState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.fileCountState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false).setUnique(false).buildNumeric();
        APP_NAME = new io.requery.meta.AttributeBuilder<CleanEvent, String>("appName", String.class).setProperty(new Property<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.appName;
            }

            @Override
            public void set(CleanEvent event, String value) {
                event.appName = value;
            }
        }).setPropertyName("appName").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.appNameState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.appNameState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        EXTRA = new io.requery.meta.AttributeBuilder<CleanEvent, String>("extra", String.class).setProperty(new Property<CleanEvent, String>() {
            @Override
            public String get(CleanEvent event) {
                return event.extra;
            }

            @Override
            public void set(CleanEvent event, String value) {
                event.extra = value;
            }
        }).setPropertyName("extra").setPropertyState(new Property<CleanEvent, PropertyState>() {
            @Override
            public PropertyState get(CleanEvent event) {
                return event.extraState;
            }

            @Override
            public void set(CleanEvent event, PropertyState state) {
                event.extraState = state;
            }
        }).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(true).setUnique(false).buildString();
        // Builds the entity type with ScanItemBase as its base type. It is cacheable, mutable, not
        // read-only, not stateless (so proxy state is tracked) and not a view.
        ENTITY_TYPE = new TypeBuilder<>(CleanEvent.class, "CleanEvent").setBaseType(ScanItemBase.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
                .setFactory(new io.requery.util.function.Supplier<CleanEvent>() {
            // Factory requery uses whenever it needs a new instance. Each call runs the
            // constructor, so each object gets its own proxy.
            @Override
            public CleanEvent get() {
                return new CleanEvent();
            }
        }).setProxyProvider(new io.requery.util.function.Function<CleanEvent, EntityProxy<CleanEvent>>() {
            // Hands requery the instance's own proxy, so state recorded through the public setters
            // and state recorded by the store live in one place.
            @Override
            public EntityProxy<CleanEvent> apply(CleanEvent event) {
                return event.proxy;
            }
        }).addAttribute(TOTAL_LENGTH).addAttribute(DATA).addAttribute(EXTRA).addAttribute(PROMPT).addAttribute(APP_NAME).addAttribute(LINK).addAttribute(TEXT).addAttribute(ID).addAttribute(WEIGHT).addAttribute(TYPE).addAttribute(FILE_COUNT).addAttribute(NAME).build();
    }

    /**
     * Reads through the proxy rather than the field, so whatever loading and state handling the
     * proxy applies also covers direct callers.
     */
    public String getExtra() {
        return proxy.get(EXTRA);
    }

    public int getFileCount() {
        // The proxy returns a boxed Integer for the primitive-backed attribute, and intValue
        // unboxes it for the int return type.
        return proxy.get(FILE_COUNT).intValue();
    }

    public int getId() {
        // Because ID is read-only and generated, this value comes only from the store, never from
        // a setter in this class.
        return proxy.get(ID).intValue();
    }

    /**
     * Unboxes the Long the proxy yields for the long-backed attribute.
     */
    public long getTotalLength() {
        return proxy.get(TOTAL_LENGTH).longValue();
    }

    public int getType() {
        return proxy.get(TYPE).intValue();
    }

    /**
     * Writing through proxy.set rather than the field lets the proxy mark the attribute modified,
     * so the change can be picked up when the entity is saved.
     */
    public void setAppName(String appName) {
        proxy.set(APP_NAME, appName);
    }

    public void setData(String data) {
        proxy.set(DATA, data);
    }

    public void setExtra(String extra) {
        proxy.set(EXTRA, extra);
    }

    public void setFileCount(int fileCount) {
        // The int argument is autoboxed for the generic set call, and the attribute's IntProperty
        // writes it back to the primitive field.
        proxy.set(FILE_COUNT, fileCount);
    }

    public void setLink(String link) {
        proxy.set(LINK, link);
    }

    public void setName(String name) {
        proxy.set(NAME, name);
    }

    public void setPrompt(String prompt) {
        proxy.set(PROMPT, prompt);
    }

    public void setTotalLength(long totalLength) {
        // The long is autoboxed to Long before reaching the attribute's LongProperty.
        proxy.set(TOTAL_LENGTH, totalLength);
    }

    public void setType(int type) {
        proxy.set(TYPE, type);
    }

    /**
     * Two events are equal only when both are CleanEvent and their proxies compare equal. Whatever
     * fields the proxy compares therefore decide equality.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof CleanEvent && ((CleanEvent) obj).proxy.equals(proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy that equals uses, so instances that compare equal also
        // produce equal hashes.
        return proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy's own formatting.
        return proxy.toString();
    }

    public String getAppName() {
        return proxy.get(APP_NAME);
    }
}
