package com.zaldarix.db;

/**
 * 数据库表field
 *
 */
public class DataBaseColumn {

    /**
     * 主键id
     */
    public static final String ID = "id";
    /**
     * 消息id 唯一 用于区分一个消息
     */
    public static final String MESSAGE_ID = "message_id";
    /**
     * 消息类别 image audio等
     */
    public static final String MESSAGE_TYPE = "message_type";
    /**
     * 消息内容 文字
     */
    public static final String MESSAGE = "message";
    /**
     * gif等标示
     */
    public static final String FILE_TYPE = "file_type";
    /**
     * 文件url url
     */
    public static final String FILE_URL = "url";
    /**
     * 文件path 本地路径
     */
    public static final String FILE_PATH = "local_path";
    /**
     * 是否已读未读 0: 未读 1：已读
     */
    public static final String IS_READ = "is_read";
    /**
     * 会话id 对应缓存的会话id
     */
    public static final String CHAT_ID = "chat_id";

    public static final String MARK = "mark";

    /**
     * The column string is "state", not the constant's name; SQL must use the string value.
     */
    public static final String SEND_STATUS = "state";

    /**
     * Maps to column "server_time"; the constant name does not match it.
     */
    public static final String CREADTE_DATE = "server_time";

    /**
     * KF5DBHelper declares its own IS_COM with the same "is_com" string; keep both identical.
     */
    public static final String IS_COM = "is_com";

}
