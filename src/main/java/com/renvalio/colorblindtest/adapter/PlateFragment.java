/*
 * Shows one test plate. It looks up a Question by the page index in its arguments, shows the
 * prompt and plate image, and fills a radio group with the answers. Check slides in a result panel
 * with the chosen answer's description and swaps in the answer image. Changing the choice or
 * pressing cancel slides the panel out and restores the plate; the two animation listeners make
 * these view swaps.
 */
package com.renvalio.colorblindtest.adapter;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvalio.colorblindtest.MainActivity;
import com.renvalio.colorblindtest.R;
import com.renvalio.colorblindtest.question.Question;
import com.renvalio.colorblindtest.question.QuestionDB;

public class PlateFragment extends Fragment {
    /**
     * Argument key for the plate index; PlatePagerAdapter stores the page position under it.
     */
    public static final String ARG_OBJECT = "object";
    private MainActivity activity;
    private Question question;
    private ImageView imgView;
    private RadioGroup groupAnswers;
    private Button btCheck, btNext;
    private TextView txtResult;
    private LinearLayout frameResult;
    private ImageButton btCancel;
    private Animation animMoveIn, animMoveOut;
    private ScrollView mainScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        View rootView = inflater.inflate(R.layout.fragment_plate, container, false);

        // Get the plate index passed in the arguments
        Bundle args = getArguments();

        // The cast ties this fragment to MainActivity, which supplies isAvailableNext and
        // nextQuestion.
        activity = (MainActivity) getActivity();

        // Arguments must be set with the index, as PlatePagerAdapter.getItem does.
        question = QuestionDB.getQuestion(args.getInt(ARG_OBJECT));

        // Init all needed view object
        TextView txtQuestion = rootView.findViewById(R.id.txtQuestion);
        txtQuestion.setText(question.getQuestion());
        imgView = rootView.findViewById(R.id.imgShow);
        imgView.setImageResource(question.getImgQ());
        groupAnswers = rootView.findViewById(R.id.groupAnswers);
        btCheck = rootView.findViewById(R.id.btCheck);
        txtResult = rootView.findViewById(R.id.txtResult);
        btCancel = rootView.findViewById(R.id.btCancel);
        frameResult = rootView.findViewById(R.id.frameResult);
        btNext = rootView.findViewById(R.id.btNext);
        animMoveIn = AnimationUtils.loadAnimation(getActivity(), R.anim.move_in);
        animMoveOut = AnimationUtils.loadAnimation(getActivity(), R.anim.move_out);
        mainScroll = rootView.findViewById(R.id.mainScroll);
        addRadioAnswers();
        addEvents();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    private void addRadioAnswers() {
        int size = question.getLength();
        // Each button's position in the group later serves as the answer index for getDescription,
        // so buttons are added in answer order and nothing else belongs in the group.
        RadioButton[] radio = new RadioButton[size];
        for (int i=0; i<size; i++){
            radio[i] = new RadioButton(getActivity());
            radio[i].setText(question.getAnswer(i));
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // twice.
            radio[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.radio_answer_size));
            radio[i].setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Fires for both the button losing and the button gaining the check; the panel
                    // animates out only while it is not GONE.
                    if (frameResult.getVisibility()!=View.GONE) {
                        frameResult.startAnimation(animMoveOut);
                    }
                }
            });
            groupAnswers.addView(radio[i]);
        }

    }

    private void addEvents(){
        btCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the id is -1, lookup yields null and indexOfChild gives -1,
                // so the toast branch covers no selection.
                int selectedID = groupAnswers.getCheckedRadioButtonId();
                View selectedRadio = groupAnswers.findViewById(selectedID);
                int index = groupAnswers.indexOfChild(selectedRadio);
                if (index<0) {
                    Toast.makeText(getActivity(), R.string.not_selected, Toast.LENGTH_SHORT).show();
                } else {
                    // Leaving GONE gives the panel layout space before the move-in starts, and
                    // makes the radio listener treat it as shown.
                    frameResult.setVisibility(View.INVISIBLE);
                    txtResult.setText(question.getDescription(index));
                    frameResult.startAnimation(animMoveIn);
                    if (activity.isAvailableNext()) {
                        btNext.setVisibility(View.VISIBLE);
                    } else {
                        btNext.setVisibility(View.GONE);
                    }
                    // Posted so the scroll runs after the new layout pass; scrolling at once would
                    // use the old content height and could miss the panel.
                    mainScroll.post(new Runnable() {
                        public void run() {
                            mainScroll.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the slide; the move-out listener resets the buttons and image.
                frameResult.startAnimation(animMoveOut);
            }
        });

        animMoveIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Check hides and cancel shows as the slide starts, while the answer image
                // replaces the plate only when it ends.
                btCheck.setVisibility(View.GONE);
                btCancel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgView.setImageResource(question.getImgA());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animMoveOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After sliding out, the panel leaves the layout and the view returns to its
                // unanswered state.
                frameResult.setVisibility(View.GONE);
                btCheck.setVisibility(View.VISIBLE);
                btCancel.setVisibility(View.GONE);
                imgView.setImageResource(question.getImgQ());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.nextQuestion();
            }
        });

    }
}
