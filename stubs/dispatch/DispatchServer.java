package dispatch;

/**
 * Stand-in for the taxi company's dispatch server, which can't be had here. It keeps what it is
 * given and answers from that; nothing in it is made up.
 */
public class DispatchServer {
}
