/*
 * Wraps a store's review page. ScoreBean carries the average score, and EvalBean carries the list
 * of StoreComment entries from this package. Both wrappers start as null, so reaching the list
 * takes two checks: getEval() and then getLists().
 */
package com.norleria.userapp.bean.home;

import java.util.List;

/**
 * 门店评价列表
 */
public class StoreCommentListResponse {

    private ScoreBean score;
    private EvalBean eval;

    public ScoreBean getScore() {
        return score;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    public EvalBean getEval() {
        return eval;
    }

    public void setEval(EvalBean eval) {
        this.eval = eval;
    }

    /**
     * 门店评分
     */
    public static class ScoreBean {

        /**
         * A primitive double that reads 0.0 when never set.
         */
        private double score_average;

        public double getScore_average() {
            return score_average;
        }

        public void setScore_average(double score_average) {
            this.score_average = score_average;
        }
    }

    /**
     * 评价
     */
    public static class EvalBean {

        private List<StoreComment> lists;

        public List<StoreComment> getLists() {
            return lists;
        }

        public void setLists(List<StoreComment> lists) {
            this.lists = lists;
        }
    }
}
