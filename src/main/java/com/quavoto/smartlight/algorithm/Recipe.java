package com.quavoto.smartlight.algorithm;

public class Recipe {
    static {
        // Both libraries load once, when the class is initialised. If either is absent, an
        // UnsatisfiedLinkError is thrown here, before any method can be called. onnxruntime is
        // loaded ahead of native-lib, so keep that order.
        System.loadLibrary("onnxruntime");
        System.loadLibrary("native-lib");
    }

    /**
     * Thin wrapper: arguments reach the native call unchanged, so the box corners must already be
     * in the processed YUV image's coordinates.
     */
    public int getRecipeOfImageOnBoxImpl(byte[] image, int width, int height, int boxLeftX, int boxLeftY, int boxRightX, int boxRightY, int algorithm) {
        return getRecipeOfImageOnBox(image, width, height, boxLeftX, boxLeftY, boxRightX, boxRightY, algorithm);
    }

    /**
     * The last four arguments are passed on as the native call's centerX, centerY, boxWidth and
     * boxHeight, whatever their names here.
     */
    public int getRecipeOfImageOnBoxUniImpl(byte[] image, int width, int height, int boxLeftX, int boxLeftY, int boxRightX, int boxRightY) {
        return getRecipeOfImageOnBoxUni(image, width, height, boxLeftX, boxLeftY, boxRightX, boxRightY);
    }

    public int getRecipeOfImageOnClickImpl(byte[] image, int width, int height, int clickX, int clickY, int algorithm) {
        return getRecipeOfImageOnClick(image, width, height, clickX, clickY, algorithm);
    }

    public int getRecipeOfImageOnClickUniImpl(byte[] image, int width, int height, int clickX, int clickY) {
        return getRecipeOfImageOnClickUni(image, width, height, clickX, clickY);
    }

    /**
     * Returns the int array the native side builds; its length and layout are set there.
     */
    public int[] getRecommendedBoxImpl(byte[] image, int width, int height) {
        return getRecommendedBox(image, width, height);
    }

    /**
     * 原始图像传入后获得不同算法下的处理结果图像数值识别结果,boxLeftX、boxLeftY、boxRightX、boxRightY参数要传入YUV处理后的位置。
     *
     * @param images    图像数组(YUV)
     * @param width     图像宽度
     * @param height    图像高度
     * @param boxLeftX  左上角X坐标
     * @param boxLeftY  左上角Y方向坐标
     * @param boxRightX 右下角X方向坐标
     * @param boxRightY 右下角Y方向坐标
     * @param algorithm 选择不同的算法
     * @return 图像处理和数值识别后的结果int
     */
    public native int getRecipeOfImageOnBox(byte[] images, int width, int height,
                                            int boxLeftX, int boxLeftY,
                                            int boxRightX, int boxRightY,
                                            int algorithm);

    /**
     * 原始图像传入后获得不同算法下的处理结果图像对于box是以中心点进行的box计算
     *
     * @param images    图像数组(YUV)
     * @param width     图像宽度
     * @param height    图像高度
     * @param centerX   Box中心点X方向坐标
     * @param centerY   Box中心点Y方向坐标
     * @param boxWidth  Box宽度
     * @param boxHeight Box高度
     * @return 图像处理和数值识别后的结果int
     */
    public native int getRecipeOfImageOnBoxUni(byte[] images, int width, int height,
                                               int centerX, int centerY,
                                               int boxWidth, int boxHeight);

    /**
     * 原始图像传入后获得不同算法下的处理结果图像
     *
     * @param images      图像数组(YUV)
     * @param width       图像宽度
     * @param height      图像高度
     * @param clickX      点击界面X方向坐标
     * @param clickY      点击界面Y方向坐标
     * @param detectAlgor 选择的检测算法
     * @return 图像处理和数值识别后的结果int
     */
    public native int getRecipeOfImageOnClick(byte[] images, int width, int height,
                                              int clickX, int clickY,
                                              int detectAlgor);

    /**
     * 原始图像传入后获得不同算法下的处理结果图像
     *
     * @param images      图像数组(YUV)
     * @param width       图像宽度
     * @param height      图像高度
     * @param clickX      点击界面X方向坐标
     * @param clickY      点击界面Y方向坐标
     * @return 图像处理和数值识别后的结果int
     */
    public native int getRecipeOfImageOnClickUni(byte[] images, int width, int height,
                                                 int clickX, int clickY);

    /**
     * 获得推荐的Box
     *
     * @param images      图像数组(YUV)
     * @param width       图像宽度
     * @param height      图像高度
     * @return 图像处理和数值识别后的结果int[]
     */
    public native int[] getRecommendedBox(byte[] images, int width, int height);

}
