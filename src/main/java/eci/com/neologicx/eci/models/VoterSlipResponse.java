package eci.com.neologicx.eci.models;

/**
 * Reply of the voter search, {"response":{"docs":[...]}}; the keys are the field names.
 */
public class VoterSlipResponse {

    private Result response;

    public Result getResponse() {
        return response;
    }

    public static class Result {

        private Docs[] docs;

        public Docs[] getDocs() {
            return docs;
        }
    }
}
