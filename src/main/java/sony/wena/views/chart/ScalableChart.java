package sony.wena.views.chart;

/**
 * チャートのScale範囲を制御するためにヘルパーインターフェイスを追加
 *
 */
public interface ScalableChart {
    /**
     * 倍率指定
     *
     * @param f 拡大倍率
     */
    void setScaleRatio(double f);

    /**
     * 何かあればリクエストする
     */
    void requestLayout();
}
