/*
 * Holds one plate: image resource ids for the question and its answer, the prompt text, and
 * parallel arrays where description i explains answer i.
 */
package com.renvalio.colorblindtest.question;

public class Question {
    private Integer imgQ;
    private Integer imgA;
    private String question;
    private String[] answer;
    private String[] description;

    public Integer getImgA() {
        return imgA;
    }

    public Integer getImgQ() {
        return imgQ;
    }

    /**
     * i must lie from 0 to getLength() - 1; description is read with the same index, so it needs
     * at least as many entries.
     */
    public String getAnswer(int i) {
        return answer[i];
    }

    public int getLength() {
        return answer.length;
    }

    public String getDescription(int i){
        return description[i];
    }

    public String getQuestion() {
        return question;
    }

    public Question(Integer imgQ, Integer imgA, String question, String[] answer, String[] description){
        this.imgQ = imgQ;
        this.imgA = imgA;
        this.question = question;
        this.answer = answer;
        this.description = description;
    }
}
