package app.transition;

public interface Transition<R> {

    /**
     * This is a marker with no members, so implementations cast it to their concrete target type.
     */
    interface TransitionTarget {}

    /**
     * 向目标上转变转变资源表示。
     *
     * @param currentResource 资源
     * @param adapter 过渡目标
     * @return 如果过渡修改了目标，则返回true，否则返回false。
     */
    boolean transition(R currentResource, TransitionTarget adapter);
}
