/*
 * Copies a UserMe profile into a push-attribute sink: refresh sets the custom user id and region,
 * then a fixed list of named custom attributes, then the user location. Missing optional answers
 * become the placeholder "NA", collection sizes become counts, and the signup time becomes a Date.
 * Nothing here observes the user, so refresh has to be called again after the profile changes.
 */
package app.again.android.libs;

import app.again.android.libs.predicates.EmailPredicate;
import app.again.android.libs.utils.StringUtils;
import app.again.android.models.Coordinates;
import app.again.android.models.UserMe;
import app.again.android.network.push.BatchUserAttributeType;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public final class BatchUser {

    /**
     * Target of every write; BatchUser keeps no other state.
     */
    private final BatchUserAttributeType batchUserAttribute;

    public BatchUser(@NotNull BatchUserAttributeType batchUserAttribute) {
        Intrinsics.checkParameterIsNotNull(batchUserAttribute, "batchUserAttribute");

        this.batchUserAttribute = batchUserAttribute;
    }

    public final void refresh(@NotNull UserMe userMe) {
        Intrinsics.checkParameterIsNotNull(userMe, "userMe");

        this.batchUserAttribute.setCustomUserId(userMe.getId());
        this.batchUserAttribute.setCustomUserRegion(userMe.getCountryCode());

        batchUserAttribute.setCustomAttribute("age", userMe.getAge());
        batchUserAttribute.setCustomAttribute("gender", userMe.getGender().getTag());
        batchUserAttribute.setCustomAttribute("sexuality", userMe.getInterestedIn().getTag());
        String countryCode = userMe.getCountryCode();
        batchUserAttribute.setCustomAttribute("country", countryCode);
        // List sizes are widened to long before being sent, e.g. three pictures becomes 3L;
        // description_size is the character length of the description, cast the same way.
        long count = userMe.getPictures().size();
        batchUserAttribute.setCustomAttribute("nb_pictures", count);
        int length = userMe.getDescription().length();
        batchUserAttribute.setCustomAttribute("description_size", (long) length);
        batchUserAttribute.setCustomAttribute("height", userMe.getHeight());
        long length2 = userMe.getEthnicity().size();
        batchUserAttribute.setCustomAttribute("nb_ethnicities", length2);
        // Null answers are replaced with "NA" so each of these keys gets a string value; religion
        // and politics use the literal, the later three the shared str.
        String religion = userMe.getReligion();
        if (religion == null) {
            religion = "NA";
        }
        batchUserAttribute.setCustomAttribute("religion", religion);
        batchUserAttribute.setCustomAttribute("nb_education", (long) userMe.getEducations().size());
        String position = userMe.getOccupation().getPosition();
        // True only for a non-null, non-empty string, so an empty position counts as absent just
        // like null.
        boolean has_position = position != null && position.length() > 0;
        batchUserAttribute.setCustomAttribute("has_occupation_position", has_position);
        String employer = userMe.getOccupation().getEmployer();
        boolean has_employer = employer != null && employer.length() > 0;
        batchUserAttribute.setCustomAttribute("has_occupation_employer", has_employer);
        String politics = userMe.getPolitics();
        if (politics == null) {
            politics = "NA";
        }
        batchUserAttribute.setCustomAttribute("politics", politics);
        String kids = userMe.getKids();
        String str = "NA";
        if (kids == null) {
            kids = str;
        }
        batchUserAttribute.setCustomAttribute("kids", kids);
        String drinking = userMe.getDrinking();
        if (drinking == null) {
            drinking = str;
        }
        batchUserAttribute.setCustomAttribute("drinking", drinking);
        String smoking = userMe.getSmoking();
        if (smoking == null) {
            smoking = str;
        }
        batchUserAttribute.setCustomAttribute("smoking", smoking);
        // Converts epoch seconds to milliseconds; the 1000L literal makes the product long, so
        // 1,600,000,000 s becomes 1,600,000,000,000 ms without int overflow.
        DateTime dateTime = new DateTime(userMe.getSignupFinishedAtInSeconds() * 1000L);
        Date date = dateTime.toDate();
        batchUserAttribute.setCustomAttribute("signup_date", date);
        batchUserAttribute.setCustomAttribute("nb_crowns", userMe.getCrowns());
        // A missing or empty email reports false without calling EmailPredicate; otherwise the
        // validator's verdict is sent.
        if (StringUtils.isNotEmpty(userMe.getEmail())) {
            batchUserAttribute.setCustomAttribute("has_valid_email", EmailPredicate.isValidEmail(userMe.getEmail()));
        } else {
            batchUserAttribute.setCustomAttribute("has_valid_email", false);
        }
        Coordinates coordinates = userMe.getCoordinates();
        batchUserAttribute.setUserLocation(coordinates.getLatitude(), coordinates.getLongitude());
    }

}
