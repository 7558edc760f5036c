package com.meltetec.makeup.processor;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.meltetec.makeup.processor.detector.ShapeDetector;
import com.meltetec.makeup.processor.detector.SobrancelhaDetector;
import com.meltetec.makeup.processor.faceparts.Sobrancelhas;
import com.meltetec.makeup.processor.pixel.Convolution;
import com.meltetec.makeup.util.MathUtil;
import com.meltetec.makeup.view.FaceExtension;

public class EyeBrownProcessor {

    /**
     * Finds three points (leftmost, centroid, rightmost) for each eyebrow and samples the skin
     * colour around it. The right brow is done first, then the left, on shared buffers.
     */
    public static void execute(FaceExtension faceExtension) {
        Sobrancelhas.ParametroSobrancelhas s = Sobrancelhas.calcular(faceExtension, 1, 1);


        Bitmap crop = faceExtension.getCrop();
        int w = crop.getWidth();
        int h = crop.getHeight();

        int[] pp = new int[w * h];
        crop.getPixels(pp, 0, w, 0, 0, w, h);

        // markedPixels starts as an exact copy, so pixels outside the brow boxes keep their source
        // colours. Both brows mark into this one array.
        int[] markedPixels = new int[pp.length];
        System.arraycopy(pp, 0, markedPixels, 0, pp.length);

        {
            // Box edges are floats truncated to ints. The detector calls take x start, x end, y
            // start, y end.
            Sobrancelhas.Sobrancelha ss = s.direita;
            Point[] resultado = faceExtension.sobrancelhaDireita;
            Point[] positions = new Point[8];

            // PASSO 1 - Aplicar o filtro de brilho
            Convolution.executar(pp, markedPixels, (int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura),
                    w, Convolution.MATRIX_BRILHO);

            // PASSO 2 - VERIFICAR CADA PIXEL SE PERTENCE OU NÃO A SOBRANCELHA UTILIZANDO A COR COMO REFERENCIA
            SobrancelhaDetector.marcarPixels((int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura),
                    markedPixels,
                    w, h);
            // PASSO 3 - FORÇA BRUTA, REMOVENDO AS PARTE PRETAS
            SobrancelhaDetector.marcarApenasSobrancelha(markedPixels, (int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura),
                    w, h);
            /*
             * ESSE MÉTODO RETORNA TRUE SOMENTE SE UM CONTORNO FOI CONSIDERADO POSSIVEL PARA
			 * UMA SOBRANCELHA
			 */
            boolean sucesso = SobrancelhaDetector.obterPontos(
                    markedPixels,
                    (int) ss.x, (int) (ss.x + ss.largura),
                    (int) ss.y, (int) (ss.y + ss.altura),
                    w, h, positions);
            // The fallback takes x, y, width and height instead of end coordinates.
            if (!sucesso) {
                // SE NÃO CONSEGUIU CALCULAR OS PONTOS, FAZENDO FORÇA BRUTA COM ALGORITMO
                // SHAPE DETECT
                ShapeDetector.detectarPontosSobrancelha((int) ss.x, (int) ss.y, (int) ss.largura, (int) ss.altura, markedPixels, w, h, positions);
            }

            // Writes into faceExtension's array, which needs at least three slots. The extremes
            // and the centroid come from all eight positions.
            resultado[0] = MathUtil.obterMinX(positions);
            resultado[1] = MathUtil.calculateCentroid(positions);
            resultado[2] = MathUtil.obterMaxX(positions);

            // Skin colour is sampled from pp, not from the marked copy.
            int skinColor = SkinDetector.getSkinColor(pp, w, h, (int) ss.x, (int) (ss.x + ss.largura), (int) ss.y,
                    (int) (ss.y + ss.altura));
            System.out.println("FaceProcessor.doInBackground SKIN COLOR RIGHT > " + skinColor);
            faceExtension.rightEyeBrowSkinColor = skinColor;
        }
        {
            // Same steps for the left brow. markedPixels already holds the right brow's marks.
            Sobrancelhas.Sobrancelha ss = s.esquerda;
            Point[] resultado = faceExtension.sobrancelhaEsquerda;
            Point[] positions = new Point[8];

            // PASSO 1 - Aplicar o filtro de brilho
            Convolution.executar(pp, markedPixels, (int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura),
                    w, Convolution.MATRIX_BRILHO);

            // PASSO 2 - VERIFICAR CADA PIXEL SE PERTENCE OU NÃO A SOBRANCELHA UTILIZANDO A COR COMO REFERENCIA
            SobrancelhaDetector.marcarPixels((int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura),
                    markedPixels,
                    w, h);
            // PASSO 3 - FORÇA BRUTA, REMOVENDO AS PARTE PRETAS
            SobrancelhaDetector.marcarApenasSobrancelha(markedPixels, (int) ss.x, (int) (ss.x + ss.largura), (int) ss.y, (int) (ss.y + ss.altura),
                    w, h);
            /*
             * ESSE MÉTODO RETORNA TRUE SOMENTE SE UM CONTORNO FOI CONSIDERADO POSSIVEL PARA
			 * UMA SOBRANCELHA
			 */
            boolean sucesso = SobrancelhaDetector.obterPontos(
                    markedPixels,
                    (int) ss.x, (int) (ss.x + ss.largura),
                    (int) ss.y, (int) (ss.y + ss.altura),
                    w, h, positions);
            if (!sucesso) {
                // SE NÃO CONSEGUIU CALCULAR OS PONTOS, FAZENDO FORÇA BRUTA COM ALGORITMO
                // SHAPE DETECT
                ShapeDetector.detectarPontosSobrancelha((int) ss.x, (int) ss.y, (int) ss.largura, (int) ss.altura, markedPixels, w, h, positions);
            }

            // Same three-slot layout as the right brow.
            resultado[0] = MathUtil.obterMinX(positions);
            resultado[1] = MathUtil.calculateCentroid(positions);
            resultado[2] = MathUtil.obterMaxX(positions);

            int skinColor = SkinDetector.getSkinColor(pp, w, h, (int) ss.x, (int) (ss.x + ss.largura), (int) ss.y,
                    (int) (ss.y + ss.altura));
            System.out.println("FaceProcessor.doInBackground SKIN COLOR LEFT > " + skinColor);
            faceExtension.leftEyeBrowSkinColor = skinColor;
        }
    }
}
