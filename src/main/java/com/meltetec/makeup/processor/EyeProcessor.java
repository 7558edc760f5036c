/*
 * Finds contour points for both eyes in the face crop and writes them into the FaceExtension. The
 * crop is copied into two pixel arrays: pp is median-filtered and then adaptively thresholded in
 * place over one box covering both eyes, while markedPixels keeps the original colours.
 * EyeDetector.marcarPixels receives each eye's box together with both arrays. ShapeDetector then
 * reads the thresholded pp to fill pontosOlhoEsquerdo and pontosOlhoDireito.
 */
package com.meltetec.makeup.processor;

import android.graphics.Bitmap;

import br.com.blackmountain.util.filters.NativeFilter;

import com.meltetec.makeup.processor.detector.EyeDetector;
import com.meltetec.makeup.processor.detector.ShapeDetector;
import com.meltetec.makeup.processor.faceparts.Olhos;
import com.meltetec.makeup.view.FaceExtension;

public class EyeProcessor {

    public static void execute(FaceExtension faceExtension) {

        Bitmap crop = faceExtension.getCrop();
        int w = crop.getWidth();
        int h = crop.getHeight();

        int[] pp = new int[w * h];
        // Separate arrays, so filtering pp leaves markedPixels with the crop's original pixels.
        int[] markedPixels = new int[w * h];
        crop.getPixels(pp, 0, w, 0, 0, w, h);
        crop.getPixels(markedPixels, 0, w, 0, 0, w, h);

        Olhos.ParametroOlhos s = Olhos.calcular(faceExtension, 1, 1);

        // Union box of both eyes. Example: left eye at x=10, width 30 and right eye at x=60, width
        // 30 give xi 10 and xf 90; y is handled the same way.
        int xi = (int) Math.min(s.esquerdo.x, s.direito.x);
        int xf = (int) Math.max(s.esquerdo.x + s.esquerdo.largura, s.direito.x + s.direito.largura);

        int yi = (int) Math.min(s.esquerdo.y, s.direito.y);
        int yf = (int) Math.max(s.esquerdo.y + s.esquerdo.altura, s.direito.y + s.direito.altura);

        // PASSO 1 - APLICAR FILTRO DE MEDIANA

        long t = System.currentTimeMillis();
        NativeFilter.medianFilterOffset(xi, xf, yi, yf, pp, w, h);
        System.out.println("EyeProcessor.execute tempo : native median_filter " + (System.currentTimeMillis() - t));

        // PASSO 2 - APLICAR THRESHOLD MEDIANA

        t = System.currentTimeMillis();

        // Runs on the same box of pp after the median filter, so it thresholds the smoothed
        // pixels.
        NativeFilter.adaptiveThresholdMedian(xi, xf, yi, yf, w, h, pp, 15, 15);

        System.out.println("EyeProcessor.execute tempo : adaptiveThreshold_Median " + (System.currentTimeMillis() - t));

        // VAMOS DESENHAR NA MARKER PIXELS AUTOS E BRANCO TUDO QUE FOR OLHO, E PRETO
        // TUDO QUE NÃO FOR

        // 1 - APLICAR THRESHOLD ADAPTIVE

        // 2 - BUSCAR COR MEDIA DO OLHO (mark all pixels with near to near eye avg
        // color to black)

        Olhos.Olho ss = s.esquerdo;

        // Each eye is marked only within its own box, left eye first, then right.
        EyeDetector.marcarPixels((int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura), markedPixels, pp,
                w);
        ss = s.direito;

        EyeDetector.marcarPixels((int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura), markedPixels, pp,
                w);

        // 3 - APLICAR SHAPE DETECTOR OBRA

        ShapeDetector.detectarPontosolhos(
                (int) s.esquerdo.x, (int) s.esquerdo.y,
                (int) s.esquerdo.largura, (int) s.esquerdo.altura,
                pp, w, h, faceExtension.pontosOlhoEsquerdo);

        // Reads the thresholded pp inside the right eye's box and fills
        // faceExtension.pontosOlhoDireito in place.
        ShapeDetector.detectarPontosolhos(
                (int) s.direito.x, (int) s.direito.y,
                (int) s.direito.largura, (int) s.direito.altura,
                pp, w, h, faceExtension.pontosOlhoDireito);

    }

}
