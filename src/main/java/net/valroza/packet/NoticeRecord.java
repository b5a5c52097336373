package net.valroza.packet;

/** A plain notice of the lock (no key, no operation). */
public class NoticeRecord extends EventRecord {
}
