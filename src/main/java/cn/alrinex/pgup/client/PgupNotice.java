package cn.alrinex.pgup.client;

/**
 * A notice passed to GameLogicStart.onNetOk. The game only names the type.
 */
public class PgupNotice {
}
